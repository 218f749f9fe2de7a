package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object LeaderboardEntryOutcome {
    /**
     * The name must match the schema union; members are its possible object types.
     */
    private val type = 
    UnionType(
      "NGPLeaderboard_EntryOutcome",
      LeaderboardEntry.Accessor.get(),
      canSendEvent.AuthFailureError.JSONException()
    )

    fun get() : UnionType = type

    object Accessor {
      fun get() : UnionType = LeaderboardEntryOutcome.get()
    }
}
