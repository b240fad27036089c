// Stand-in for Play Games' players: the signed-in player, or a failure when nobody is; see README.
package com.google.android.gms.games;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final SharedPreferences m_Prefs;

    PlayersClient(SharedPreferences prefs) {
        m_Prefs = prefs;
    }

    public Task<Player> getCurrentPlayer() {
        String id = m_Prefs.getString(PlayGames.PLAYER_ID, null);
        // 4 is CommonStatusCodes.SIGN_IN_REQUIRED.
        return id == null ? Tasks.forException(new ApiException(4)) : Tasks.forResult(() -> id);
    }
}
