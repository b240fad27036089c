// Stand-in for Play services' advertising id: one random id per device, kept; see README.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.UUID;

public class AdvertisingIdClient {
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.ads.identifier", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        // Tracking is never limited here, and the random id can't be reset by the user as the Play
        // services one can.
        return new Info(id, false);
    }

    public static final class Info {
        private final String m_Id;
        private final boolean m_LimitAdTracking;

        Info(String id, boolean limitAdTracking) {
            m_Id = id;
            m_LimitAdTracking = limitAdTracking;
        }

        public String getId() {
            return m_Id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return m_LimitAdTracking;
        }
    }
}
