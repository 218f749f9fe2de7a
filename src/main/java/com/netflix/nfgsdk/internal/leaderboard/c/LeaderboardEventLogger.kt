/*
 * Lets callers record leaderboard telemetry, meaning request start, response code and failures,
 * without depending on a concrete logger.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

internal interface LeaderboardEventLogger {
    fun logRequest(requestType: LeaderboardService, leaderboardName: String)
    fun logResponse(requestType: LeaderboardService, leaderboardName: String, responseCode: String)
    fun reportFailure(status: LeaderboardStatus, throwable: Throwable)
}
