package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError as LeaderboardPageQuery

/**
 * Fetches a leaderboard page
 */
internal class LeaderboardResourceFetcher(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {
    /**
     * Fetch a page of the leaderboard without a cursor
     */
    suspend fun fetchPage(): Leaderboards.LeaderboardEntriesResult {
        // Only the name and maxEntries are sent, with no cursor or direction.
        val query = LeaderboardPageQuery(
            leaderboardName,
            maxEntries
        )
        // Exceptions from execute or dataAssertNoErrors propagate to the caller.
        val response = userAgent.getGraphQlRepository().query(query)
        val data = response.dataAssertNoErrors

        val typename = data.ngpLeaderboard?.__typename
        // The page is the fragment on playerCentricEntries. A missing leaderboard
        // passes nulls to the mapper.
        val pageInfo = data.ngpLeaderboard?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries

        val r = valueOf.JSONException(typename, pageInfo)

        return Leaderboards.LeaderboardEntriesResult().apply {
            status = r.status
            page = r.page
        }
    }
}
