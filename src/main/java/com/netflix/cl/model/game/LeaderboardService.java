/*
 * Leaderboard operations named by constant, each one a kind of fetch.
 */
package com.netflix.cl.model.game;

public enum LeaderboardService {
    fetchTop, fetchMore, fetchAroundUser, fetchUser, fetchInfo
}
