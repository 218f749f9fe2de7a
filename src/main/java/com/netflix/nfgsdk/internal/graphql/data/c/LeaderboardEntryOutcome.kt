/*
 * Defines the GraphQL union "NGPLeaderboard_EntryOutcome" with two member types, the first being
 * send's entry object type.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object reinitForVppa {
    /**
     * Evaluated once, on first access to reinitForVppa, so every get() call returns this one
     * instance.
     */
    private val type = 
    UnionType(
      "NGPLeaderboard_EntryOutcome",
      send.AuthFailureError.get(),
      canSendEvent.AuthFailureError.JSONException()
    )

    fun get() : UnionType = type

    object AuthFailureError {
      fun get() : UnionType = reinitForVppa.get()
    }
}
