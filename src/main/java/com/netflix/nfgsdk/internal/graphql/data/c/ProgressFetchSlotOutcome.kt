package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object ProgressFetchSlotOutcome {
    /**
     * Three members; the last two are shared with the delete and save slot outcomes.
     */
    private val type = 
    UnionType(
      "NGPProgress_FetchSlotOutcome",
      handleExclusiveSession.AuthFailureError.NetworkError(),
      ProgressSlotNotFoundError.Accessor.get(),
      addPendingContexts.values.JSONException()
    )

    fun get() : UnionType = type

    object Accessor {
      fun get() : UnionType = ProgressFetchSlotOutcome.get()
    }
}
