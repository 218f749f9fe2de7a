/*
 * Defines the union "NGPProgress_DeleteSlotOutcome" with four member types.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object removeIfExclusiveContext {
    /**
     * Includes resetState's slot-not-found type, which this union shares with the fetch-slot and
     * save-slot outcome unions.
     */
    private val type = 
    UnionType(
      "NGPProgress_DeleteSlotOutcome",
      getSession.valueOf.AuthFailureError(),
      resetState.values.get(),
      dumpSession.JSONException.values(),
      addPendingContexts.values.JSONException()
    )

    fun get() : UnionType = type

    object AuthFailureError {
      fun get() : UnionType = removeIfExclusiveContext.get()
    }
}
