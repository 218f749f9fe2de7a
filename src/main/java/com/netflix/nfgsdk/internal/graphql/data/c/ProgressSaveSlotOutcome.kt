/*
 * Defines the union "NGPProgress_SaveSlotOutcome", the widest union here with seven member types.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object reportOnDiscreteEvent {
    /**
     * Shares its dumpSession, resetState and addPendingContexts members with the delete-slot
     * union.
     */
    private val type = 
    UnionType(
      "NGPProgress_SaveSlotOutcome",
      dumpEvent.NetworkError.NetworkError(),
      cancelSession.NetworkError.AuthFailureError(),
      dumpSession.JSONException.values(),
      resetState.values.get(),
      endSession.AuthFailureError.values(),
      dumpExlusiveSessions.valueOf.NetworkError(),
      addPendingContexts.values.JSONException()
    )

    fun get() : UnionType = type

    object JSONException {
      fun get() : UnionType = reportOnDiscreteEvent.get()
    }
}
