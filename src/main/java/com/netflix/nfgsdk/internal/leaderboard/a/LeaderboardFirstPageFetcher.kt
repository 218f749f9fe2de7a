package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType` as LeaderboardFirstPageQuery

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
        val response = userAgent.getGraphQlRepository().query(query)
        val data = response.dataAssertNoErrors

        val typename = data.leaderboard?.__typename
        // This query exposes the page fragment on topEntries.
        val pageInfo = data.leaderboard?.leaderboard?.topEntries?.fragment

        val r = valueOf.JSONException(typename, pageInfo)

        return Leaderboards.LeaderboardEntriesResult().apply {
            status = r.status
            page = r.page
        }
    }
}
