/*
 * One leaderboard entry: player identity, position, rank and a long score.
 */
package com.netflix.android.api.leaderboard;

import com.netflix.android.api.player.PlayerIdentity;

public interface LeaderboardEntry {
    PlayerIdentity getPlayerIdentity();

    int getPosition();

    int getRank();

    long getScore();
}
