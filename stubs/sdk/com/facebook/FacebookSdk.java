// Stand-in for the Facebook SDK's settings: logs what it is told; see README.
package com.facebook;

import android.util.Log;

public final class FacebookSdk {
    public static void setAutoLogAppEventsEnabled(boolean flag) {
        Log.i("FacebookSdk", "setAutoLogAppEventsEnabled " + flag);
    }
}
