/*
 * Pairs a leaderboard request's status with an optional page and gives value equality, so two
 * responses match only when both status and page match.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardStatus

/**
 * Holds the [status] of a given leaderboard request and the associated [page] data, if any.
 */
class LeaderboardEntriesResponse(
    val status: LeaderboardStatus,
    val page: LeaderboardPageImpl? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntriesResponse) return false

        if (status != other.status) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null page adds 0 here, so the hash of a response without a page differs from another
        // only by its status hash.
        result = 31 * result + (page?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaderboardEntriesResponse(status=$status, page=$page)"
    }
}
