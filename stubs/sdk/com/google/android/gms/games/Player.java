// Stand-in for Play Games' Player; see README.
package com.google.android.gms.games;

public interface Player {
    String getPlayerId();
}
