/*
 * A leaderboard's name together with an int count that it reports.
 */
package com.netflix.android.api.leaderboard;

public interface LeaderboardInfo {
    String getLeaderboardName();

    int getCount();
}
