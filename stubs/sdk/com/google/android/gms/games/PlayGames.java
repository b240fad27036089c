// Stand-in for Play Games: the device's player, kept in the stand-in's preferences; see README.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class PlayGames {
    static final String PLAYER_ID = "playerId";

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient(prefs(activity));
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient(prefs(activity));
    }

    private static SharedPreferences prefs(Activity activity) {
        if (PlayGamesSdk.s_App != activity.getApplicationContext()) {
            throw new IllegalStateException("PlayGamesSdk.initialize was not called");
        }
        // Clearing app data makes a new player here; the SDK's player id follows the account.
        return activity.getSharedPreferences("com.google.android.gms.games", Context.MODE_PRIVATE);
    }
}
