/*
 * Holds one leaderboard entry: its position, rank, an untyped statValue and the player. Equals,
 * hashCode and toString are based on those values, so two entries with equal fields compare equal.
 * Request.LeaderboardEntryAdapter builds these objects and writes them back to JSON.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

// A single leaderboard entry.
class ServerError (
    val position: Int,
    val rank: Int,
    val statValue: Any,
    val player: Player,
) : Fragment.Data {
    /**
     * values, JSONException, NetworkError and valueOf return position, rank, statValue and player,
     * in that order.
     */
    fun values() = position
    fun JSONException() = rank
    fun NetworkError() = statValue
    fun valueOf() = player
    // The player a leaderboard entry belongs to.
    class Player (
        val typename: String,
        val publicUser: logI,
    ) {
        fun values() = publicUser
        /**
         * Two players are equal only when both typename and publicUser are equal, so the result
         * depends on publicUser's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Player) return false
    
            if (typename != other.typename) return false
            if (publicUser != other.publicUser) return false
    
            return true
        }
    
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + publicUser.hashCode()
            return result
        }
    
        override fun toString(): String {
            return "Player(__typename=$typename, publicUser=$publicUser)"
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerError) return false
    
        if (position != other.position) return false
        if (rank != other.rank) return false
        if (statValue != other.statValue) return false
        if (player != other.player) return false
    
        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + rank.hashCode()
        // statValue contributes the hashCode of whatever runtime object it holds, for example a
        // map read by AnyAdapter.
        result = 31 * result + statValue.hashCode()
        result = 31 * result + player.hashCode()
        return result
    }

    override fun toString(): String {
        return "LeaderboardEntry(position=$position, rank=$rank, statValue=$statValue, player=$player)"
    }
}
