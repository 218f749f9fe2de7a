/*
 * Fetches one leaderboard entry for the stored leaderboard name through the user agent's GraphQL
 * repository and turns the response into a Leaderboards.LeaderboardEntryResult. toEntryResult
 * checks two levels of typename, the outer one for the leaderboard and the inner one for the
 * entry. Every branch leaves through an explicit return built by successEntry or errorEntry. Entry
 * fields are read in the same order, and with the same score conversion, as the entries mapping in
 * valueOf.kt.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.JSONException as LeaderboardEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.c.addContext
import com.netflix.nfgsdk.internal.graphql.data.c.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.c.logW
import com.netflix.nfgsdk.internal.graphql.data.c.send
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntryImpl as LeaderboardEntryData

class values(private val leaderboardName: String, private val userAgent: UserAgent) {
    suspend fun valueOf(): Leaderboards.LeaderboardEntryResult {
        // Failures from the query call or from dataAssertNoErrors are raised here, outside
        // toEntryResult's try block, so they reach the caller unconverted.
        return userAgent.getGraphQlRepository().query(LeaderboardEntryQuery(leaderboardName)).dataAssertNoErrors.let {
            toEntryResult(it.JSONException())
        }
    }

    private fun toEntryResult(response: LeaderboardEntryQuery.AuthFailureError?): Leaderboards.LeaderboardEntryResult {
        return try {
            // A null response gives a null typename, which falls to the else branch and returns
            // ERROR_UNKNOWN.
            response?.values().let { typename ->
                when (typename) {
                    logW.values.values().name -> {
                        // The returns inside these lambdas exit toEntryResult directly. The elvis
                        // after the chain only fires when some link of the chain is null.
                        response?.AuthFailureError()?.NetworkError()?.let { entry ->
                            when (entry.AuthFailureError()) {
                                send.AuthFailureError.get().name -> {
                                    val result = entry.JSONException()?.let { node ->
                                        successEntry(
                                            rank = node.values(),
                                            previousRank = node.JSONException(),
                                            score = valueOf.AuthFailureError(node.NetworkError()),
                                            profileName = node.valueOf().values().NetworkError(),
                                            avatarUrl = node.valueOf().values().values()?.AuthFailureError()?.valueOf()
                                        )
                                    }
                                    // A matching entry typename with a null node still ends as
                                    // ERROR_UNKNOWN rather than OK.
                                    return result ?: errorEntry(LeaderboardStatus.ERROR_UNKNOWN)
                                }
                                canSendEvent.AuthFailureError.JSONException().name -> {
                                    return errorEntry(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
                                }
                                else -> {
                                    "Unknown typename: ${entry.AuthFailureError()}"
                                    return errorEntry(
                                        LeaderboardStatus.ERROR_UNKNOWN
                                    )
                                }
                            }
                        } ?: return errorEntry(LeaderboardStatus.ERROR_UNKNOWN)
                    }
                    addContext.AuthFailureError.NetworkError().name -> {
                        return errorEntry(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                    }
                    else -> {
                        "Unknown typename: $typename"
                        return errorEntry(
                            LeaderboardStatus.ERROR_UNKNOWN
                        )
                    }
                }
            }
        } catch (exception: ApolloException) {
            // Only ApolloException is mapped here, to ERROR_INTERNAL; any other exception
            // propagates to the caller.
            return errorEntry(
                LeaderboardStatus.ERROR_INTERNAL
            )
        }
    }

    private companion object {
        /**
         * Builds a fresh result with status OK and the entry. The caller has already converted the
         * score to Long.
         */
        fun successEntry(
            rank: Int,
            previousRank: Int,
            score: Long,
            profileName: String,
            avatarUrl: String?
        ): Leaderboards.LeaderboardEntryResult {
            return Leaderboards.LeaderboardEntryResult()
                .also {
                    it.status = LeaderboardStatus.OK
                    it.leaderboardEntry = LeaderboardEntryData(
                        rank,
                        previousRank,
                        score,
                        profileName,
                        avatarUrl
                    )
                }
        }

        /**
         * Sets leaderboardEntry to null explicitly, so each result built here carries only its
         * status and no entry.
         */
        fun errorEntry(status: LeaderboardStatus): Leaderboards.LeaderboardEntryResult {
            return Leaderboards.LeaderboardEntryResult()
                .also {
                    it.status = status
                    it.leaderboardEntry = null
                }
        }
    }
}
