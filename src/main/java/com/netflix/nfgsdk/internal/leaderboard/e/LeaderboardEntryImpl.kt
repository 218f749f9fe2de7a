/*
 * Implements an immutable leaderboard row, with value equality over all five fields. The player
 * identity is not stored but built on demand from the stored id and handle.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.player.PlayerIdentity

class LeaderboardEntryImpl(
    private val position: Int,
    private val rank: Int,
    private val score: Long,
    private val playerId: String,
    private val handle: String?
): LeaderboardEntry {

    /**
     * Builds a fresh identity on every call, and PlayerIdentityImpl has no equals, so
     * identities from two calls never compare equal.
     */
    override fun getPlayerIdentity(): PlayerIdentity = com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityImpl(playerId, handle)

    override fun getPosition(): Int = position

    override fun getRank(): Int = rank

    override fun getScore(): Long = score

    /**
     * Equality compares the raw id and handle rather than getPlayerIdentity results, so two
     * entries built from the same values are equal even though their identities are not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntryImpl) return false

        // Every field must match, so the same player at a different position or score is a
        // different entry.
        if (position != other.position) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (playerId != other.playerId) return false
        if (handle != other.handle) return false

        return true
    }

    override fun hashCode(): Int {
        // The fold follows the same fields that equals checks, keeping hashCode consistent with
        // equals. A null handle contributes 0.
        var result = position.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + (handle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaderboardEntryImpl(" +
                "position=$position, " +
                "rank=$rank, " +
                "score=$score, " +
                "playerId=$playerId, " +
                "handle=$handle" +
                ")"
    }
}
