/*
 * Defines the union "NGPLeaderboard_Outcome" over two member object types taken from logW and
 * addContext; values.get() returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object start {
    private val type = 
    UnionType(
      "NGPLeaderboard_Outcome",
      logW.values.values(),
      addContext.AuthFailureError.NetworkError()
    )

    fun get() : UnionType = type

    object values {
      fun get() : UnionType = start.get()
    }
}
