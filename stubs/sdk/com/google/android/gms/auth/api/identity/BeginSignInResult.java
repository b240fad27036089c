// Stand-in for One Tap's BeginSignInResult: the pending intent of the One Tap screen; see README.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public class BeginSignInResult {
    private final PendingIntent m_PendingIntent;

    BeginSignInResult(PendingIntent pendingIntent) {
        m_PendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return m_PendingIntent;
    }
}
