/*
 * Fetches one page of leaderboard entries from a cursor, picking one of two GraphQL queries by
 * FetchDirection. Both paths send their query through the UserAgent's GraphQL repository and read
 * the typename and the leaderboardEntries fragment from the response. They then hand both to the
 * shared valueOf.JSONException mapper. fetchEntries copies that mapper's status and page into the
 * public result; nothing here catches exceptions thrown by the query.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.values as LeaderboardEntriesAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError as LeaderboardEntriesBeforeQuery
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntriesResponse as LeaderboardPageResult

/**
 * Fetches a leaderboard page with a cursor
 */
internal class LeaderboardEntriesFetcher(
    private val leaderboardName: String,
    private val cursor: String,
    private val maxEntries: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {

        // Only AFTER selects the after query; any other direction, BEFORE included, falls through
        // to the before query.
        val result = if (direction != FetchDirection.AFTER) {
            fetchPageBefore()
        } else {
            fetchPageAfter()
        }

        // Only status and page are carried over, so the public result holds exactly what the
        // mapper decided, including a null page.
        return Leaderboards.LeaderboardEntriesResult().apply {
            status = result.status
            page = result.page
        }
    }

    private suspend fun fetchPageAfter(): LeaderboardPageResult {

        // Get the data
        val query = LeaderboardEntriesAfterQuery(
            leaderboardName,
            maxEntries,
            cursor
        )

        val response = userAgent.getGraphQlRepository().query(query)
        val data = response.dataAssertNoErrors

        // A null leaderboard leaves both typename and page info null, and the mapper receives them as
        // they are.
        val typename = data.ngpLeaderboard?.__typename
        // The page sits under moreEntries for both directions, so the two queries differ only in
        // the query class they send.
        val pageInfo = data.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries

        return valueOf.JSONException(typename, pageInfo)
    }

    /**
     * Mirrors fetchPageAfter step for step, with the same constructor argument order: name,
     * maxEntries, cursor.
     */
    private suspend fun fetchPageBefore(): LeaderboardPageResult {

        // Get the data
        val query = LeaderboardEntriesBeforeQuery(
            leaderboardName,
            maxEntries,
            cursor
        )

        val response = userAgent.getGraphQlRepository().query(query)
        val data = response.dataAssertNoErrors

        val typename = data.ngpLeaderboard?.__typename
        val pageInfo = data.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries

        return valueOf.JSONException(typename, pageInfo)
    }
}
