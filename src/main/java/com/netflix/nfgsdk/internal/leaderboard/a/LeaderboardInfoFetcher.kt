/*
 * Looks up a leaderboard's name and total player count and turns the GraphQL answer into a
 * LeaderboardInfoResult with a status. fetchInfo sends the query through the UserAgent's
 * repository and passes the nullable ngpLeaderboard to toInfoResult. toInfoResult chooses the
 * status from the response typename: one typename with a count gives OK plus info, another gives
 * ERROR_UNKNOWN_LEADERBOARD, and anything else gives ERROR_UNKNOWN. An ApolloException raised
 * during mapping yields ERROR_INTERNAL, but failures from the query call in fetchInfo are not
 * caught there.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.valueOf as LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.c.addContext
import com.netflix.nfgsdk.internal.graphql.data.c.logW
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardInfoImpl

/**
 * Fetches leaderboard info
 */
internal class LeaderboardInfoFetcher(
    private val leaderboardName: String,
    private val userAgent: UserAgent
) {
    /**
     * Fetch the leaderboard info
     */
    suspend fun fetchInfo(): Leaderboards.LeaderboardInfoResult {

        val query = LeaderboardInfoQuery(leaderboardName)
        val response = userAgent.getGraphQlRepository().query(query)
        val data = response.dataAssertNoErrors

        // A null ngpLeaderboard is passed on as is; toInfoResult then sees a null typename and
        // returns ERROR_UNKNOWN.
        return toInfoResult(data.ngpLeaderboard)
    }

    private fun toInfoResult(result: LeaderboardInfoQuery.JSONException?): Leaderboards.LeaderboardInfoResult {
        val typeName = result?.__typename

        // entryCount is non-null only when result, onNGPLeaderboard and totalPlayerEntries are all
        // non-null; the null check smart-casts the chain so the true branch can read it without
        // safe calls.
        val entryCount = if (result?.onNGPLeaderboard?.totalPlayerEntries != null) {
            result.onNGPLeaderboard.totalPlayerEntries
        } else {
            null
        }

        try {
            return when {
                // The typename is compared with a constant's name; a null typename matches neither
                // named branch and lands in else.
                typeName == logW.values.values().name -> {
                    if (entryCount != null) {
                        Leaderboards.LeaderboardInfoResult().apply {
                            status = LeaderboardStatus.OK
                            // entryCount being non-null proves result and onNGPLeaderboard were
                            // non-null, so both assertions hold here.
                            info = LeaderboardInfoImpl(result!!.onNGPLeaderboard!!.name, entryCount)
                        }
                    } else {
                        // A matching typename without a player count is reported as ERROR_UNKNOWN
                        // rather than OK with a missing count.
                        Leaderboards.LeaderboardInfoResult().apply {
                            status = LeaderboardStatus.ERROR_UNKNOWN
                            info = null
                        }
                    }
                }
                typeName == addContext.AuthFailureError.NetworkError().name -> {
                    Leaderboards.LeaderboardInfoResult().apply {
                        status = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                        info = null
                    }
                }
                else -> {
                    Leaderboards.LeaderboardInfoResult().apply {
                        status = LeaderboardStatus.ERROR_UNKNOWN
                        info = null
                    }
                }
            }
        } catch (e: ApolloException) {
            // Only ApolloException is caught; any other exception from the mapping propagates to
            // the caller.
            return Leaderboards.LeaderboardInfoResult().apply {
                status = LeaderboardStatus.ERROR_INTERNAL
                info = null
            }
        }
    }

}
