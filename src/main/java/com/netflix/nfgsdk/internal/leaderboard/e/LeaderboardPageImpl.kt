/*
 * Holds one page of leaderboard entries plus the two boundary cursors and two flags that report
 * whether more entries exist past either end. Equality and hashing cover all five fields, with
 * entries compared in order.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardPage

class LeaderboardPageImpl(
    private val startCursor: String?,
    private val endCursor: String?,
    private val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean,
    private val entries: List<LeaderboardEntry>
): LeaderboardPage {

    override fun getStartCursor(): String? = startCursor

    override fun getEndCursor(): String? = endCursor

    /**
     * The public API exposes hasNextPage as hasMoreAfterEnd and hasPreviousPage as
     * hasMoreBeforeStart.
     */
    override fun hasMoreAfterEnd(): Boolean = hasNextPage

    override fun hasMoreBeforeStart(): Boolean = hasPreviousPage

    /**
     * Returns the same list reference that was passed to the constructor.
     */
    override fun getLeaderboardEntries(): List<LeaderboardEntry> = entries

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPageImpl) return false

        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false
        if (hasNextPage != other.hasNextPage) return false
        if (hasPreviousPage != other.hasPreviousPage) return false
        // List equality is element-wise and ordered, so pages with the same entries in a different
        // order are unequal.
        return entries == other.entries
    }

    override fun hashCode(): Int {
        var result = startCursor?.hashCode() ?: 0
        result = 31 * result + (endCursor?.hashCode() ?: 0)
        // Booleans fold in as 1 or 0. For example, with both cursors null, only hasNextPage true
        // and an empty list: 0, 0, 1, then 31, then 31*31+1 = 962.
        result = 31 * result + (if (hasNextPage) 1 else 0)
        result = 31 * result + (if (hasPreviousPage) 1 else 0)
        result = 31 * result + entries.hashCode()
        return result
    }

    override fun toString(): String {
        return "LeaderboardPageImpl(" +
                "startCursor=$startCursor, " +
                "endCursor=$endCursor, " +
                "hasNextPage=$hasNextPage, " +
                "hasPreviousPage=$hasPreviousPage, " +
                "entries=$entries" +
                ")"
    }
}
