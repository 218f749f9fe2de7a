/*
 * Declares asynchronous leaderboard queries by name: the leaderboard's info, its top entries, the
 * current player's own entry, entries around that player, and further pages from a cursor. The
 * paged calls share LeaderboardEntriesCallback and return a LeaderboardPage. A page's start or end
 * cursor, passed with FetchDirection BEFORE or AFTER, feeds getMoreEntries to reach the
 * neighbouring page. Every result pairs a LeaderboardStatus with its payload.
 */
package com.netflix.android.api.leaderboard;

import com.netflix.android.api.common.FetchDirection;

/**
 * Leaderboards of the game. Results arrive on the main thread.
 */
public interface Leaderboards {
    void getLeaderboardInfo(String leaderboardName, LeaderboardInfoCallback callback);

    void getTopEntries(String leaderboardName, int maxEntries, LeaderboardEntriesCallback callback);

    void getMoreEntries(String leaderboardName, String cursor, int maxEntries, FetchDirection direction,
                        LeaderboardEntriesCallback callback);

    void getCurrentPlayerEntry(String leaderboardName, LeaderboardEntryCallback callback);

    void getEntriesAroundCurrentPlayer(String leaderboardName, int maxEntries, LeaderboardEntriesCallback callback);

    interface LeaderboardInfoCallback {
        void onResult(LeaderboardInfoResult result);
    }

    interface LeaderboardEntriesCallback {
        void onResult(LeaderboardEntriesResult result);
    }

    interface LeaderboardEntryCallback {
        void onResult(LeaderboardEntryResult result);
    }

    final class LeaderboardInfoResult {
        public LeaderboardStatus status;
        public LeaderboardInfo info;
    }

    final class LeaderboardEntriesResult {
        public LeaderboardStatus status;
        public LeaderboardPage page;
    }

    final class LeaderboardEntryResult {
        public LeaderboardStatus status;
        public LeaderboardEntry leaderboardEntry;
    }
}
