/*
 * Holds a leaderboard's name, which may be null, and a count, with value equality over both
 * fields.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardInfo

class LeaderboardInfoImpl(
    private val leaderboardName: String?,
    private val count: Int
): LeaderboardInfo {

    override fun getLeaderboardName(): String? = leaderboardName

    override fun getCount(): Int = count

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardInfoImpl) return false

        if (leaderboardName != other.leaderboardName) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        // This calls Kotlin's nullable hashCode extension, which yields 0 for a null name instead
        // of throwing. For example, a null name with count 5 hashes to 31*0+5 = 5.
        var result = leaderboardName.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "LeaderboardInfoImpl(" +
                "name=$leaderboardName, " +
                "count=$count" +
                ")"
    }
}
