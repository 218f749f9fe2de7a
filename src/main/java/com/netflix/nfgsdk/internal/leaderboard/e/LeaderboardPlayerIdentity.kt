/*
 * Minimal PlayerIdentity that returns the player id and optional handle it was built with.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.player.PlayerIdentity

class LeaderboardPlayerIdentity(
    private val playerId: String,
    private val handle: String?
): PlayerIdentity {

    override fun getPlayerId(): String = playerId

    override fun getHandle(): String? = handle
}
