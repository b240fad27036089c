// Stand-in for Firebase Cloud Messaging: one random registration token, kept while the app runs; see README.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String m_Token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (m_Token == null) {
            m_Token = UUID.randomUUID().toString();
            Log.i("FirebaseMessaging", "registered token " + m_Token);
        }
        return Tasks.forResult(m_Token);
    }
}
