// Stand-in for Firebase Crashlytics: logs each call; a non-fatal report carries the user id and keys; see README.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * The user id and keys go into a logged non-fatal report, but nothing is uploaded, unlike
 * Crashlytics, which sends reports to its backend.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> m_Keys = new TreeMap<>();
    private String m_UserId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String identifier) {
        m_UserId = identifier;
        Log.i(TAG, "setUserId " + identifier);
    }

    public synchronized void setCustomKey(String key, String value) {
        m_Keys.put(key, value);
        Log.i(TAG, "setCustomKey " + key + "=" + value);
    }

    public void log(String message) {
        Log.i(TAG, "log " + message);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.i(TAG, "non-fatal " + throwable + " user=" + m_UserId + " keys=" + m_Keys);
    }
}
