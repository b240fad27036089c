// Stand-in for the Play Games SDK's start: notes the app it was started for; see README.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    static Context s_App;

    public static void initialize(Context context) {
        s_App = context.getApplicationContext();
    }
}
