package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardFirstPageQuery

/**
 * Fetches the first page of a leaderboard
 */
internal class LeaderboardFirstPageFetcher(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent,
) {
    /**
     * Fetch the first page from a graphql leaderboard call
     */
    suspend fun fetchFirstPage(): Leaderboards.LeaderboardEntriesResult {
        val query = LeaderboardFirstPageQuery(
            leaderboardName,
            maxEntries
        )
        // Exceptions from execute or dataAssertNoErrors reach the caller unhandled.
        val response = userAgent.NetworkError().values(query)
        val data = response.dataAssertNoErrors

        val name = data.leaderboard?.name
        // This query exposes the fragment directly on entries, not under pageInfo as the cursor
        // queries do.
        val pageInfo = data.leaderboard?.entries?.fragment

        val r = valueOf.JSONException(name, pageInfo)

        return Leaderboards.LeaderboardEntriesResult().apply {
            status = r.status
            page = r.page
        }
    }
}
