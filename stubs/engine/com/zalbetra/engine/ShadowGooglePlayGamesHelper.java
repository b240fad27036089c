// Stand-in for the native game engine: receives GooglePlayGamesHelper's native callbacks; see README.
package com.zalbetra.engine;

import com.zalbetra.tools.GooglePlayGamesHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GooglePlayGamesHelper.class)
public class ShadowGooglePlayGamesHelper {
    @Implementation
    protected static void onSignIn(int status) {
        NativeRecord.add("onSignIn", status);
    }

    @Implementation
    protected static void onGetPlayerId(String playerId) {
        NativeRecord.add("onGetPlayerId", playerId);
    }

    @Implementation
    protected static void onCheckSignIn(int status) {
        NativeRecord.add("onCheckSignIn", status);
    }
}
