/*
 * Defines the union "NGPProgress_FetchSlotOutcome" from three members, reusing the slot-not-found
 * type and the addPendingContexts member also listed by the delete and save unions.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object startSession {
    private val type = 
    UnionType(
      "NGPProgress_FetchSlotOutcome",
      handleExclusiveSession.AuthFailureError.NetworkError(),
      resetState.values.get(),
      addPendingContexts.values.JSONException()
    )

    fun get() : UnionType = type

    object values {
      fun get() : UnionType = startSession.get()
    }
}
