// Stand-in for Play Games' sign-in: signs the device's player in (one random id, kept); see README.
package com.google.android.gms.games;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class GamesSignInClient {
    private final SharedPreferences m_Prefs;

    GamesSignInClient(SharedPreferences prefs) {
        m_Prefs = prefs;
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(m_Prefs.contains(PlayGames.PLAYER_ID)));
    }

    /**
     * Always succeeds with no screen, unlike the SDK, where the user can cancel and stay
     * unauthenticated.
     */
    public Task<AuthenticationResult> signIn() {
        if (!m_Prefs.contains(PlayGames.PLAYER_ID)) {
            m_Prefs.edit().putString(PlayGames.PLAYER_ID, UUID.randomUUID().toString()).commit();
        }
        Log.i("PlayGames", "signIn " + m_Prefs.getString(PlayGames.PLAYER_ID, null));
        return Tasks.forResult(new AuthenticationResult(true));
    }
}
