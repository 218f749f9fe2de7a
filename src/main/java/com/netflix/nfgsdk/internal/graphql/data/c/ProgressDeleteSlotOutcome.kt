package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object ProgressDeleteSlotOutcome {
    /**
     * Member types are read once, when this object is first accessed, and kept in type.
     */
    private val type = 
    UnionType(
      "NGPProgress_DeleteSlotOutcome",
      getSession.valueOf.AuthFailureError(),
      ProgressSlotNotFoundError.Accessor.get(),
      dumpSession.JSONException.values(),
      addPendingContexts.values.JSONException()
    )

    fun get() : UnionType = type

    object Accessor {
      fun get() : UnionType = ProgressDeleteSlotOutcome.get()
    }
}
