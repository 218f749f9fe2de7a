package com.netflix.android.api.leaderboard;

import java.util.List;

/**
 * A page of leaderboard entries with the cursors to fetch its neighbours.
 */
public interface LeaderboardPage {
    String getStartCursor();

    String getEndCursor();

    boolean hasMoreAfterEnd();

    boolean hasMoreBeforeStart();

    List<LeaderboardEntry> getLeaderboardEntries();
}
