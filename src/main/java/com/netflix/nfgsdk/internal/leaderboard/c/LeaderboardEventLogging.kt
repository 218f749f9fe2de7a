/*
 * Sends leaderboard telemetry through Logger.logEvent. It emits a started event when a request
 * begins, a completed event carrying the response code when it ends, and an error event for a
 * failure. The implementation lives on the companion object, so the class name itself can be
 * passed wherever a LeaderboardEventLogger is expected, with no instance to create. It holds no
 * state.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.cl.util.ExtCLUtils

internal class LeaderboardEventLogging {
    /**
     * Calls may come in any order, because nothing here pairs a started event with its completed
     * one except the shared name and service passed in.
     */
    companion object : LeaderboardEventLogger {

        override fun logRequest(requestType: LeaderboardService, leaderboardName: String) {
            Logger.logEvent(
                LeaderboardEventStarted(leaderboardName, requestType)
            )
        }

        override fun logResponse(requestType: LeaderboardService, leaderboardName: String, responseCode: String) {
            Logger.logEvent(
                LeaderboardEventCompleted(
                    leaderboardName,
                    requestType,
                    responseCode
                )
            )
        }

        /**
         * The status name and its numeric value become text fields of the error, and every failure
         * is tagged ErrorType.leaderboardApi whatever the status.
         */
        override fun reportFailure(status: LeaderboardStatus, throwable: Throwable) {
                Logger.logEvent(
                    ErrorOccurred(
                        ErrorType.leaderboardApi,
                        Error(
                            status.name,
                            status.value.toString(),
                            false,
                            ExtCLUtils.toError(status.name, throwable)
                        )
                    )
                )
        }
    }
}
