/*
 * Defines the union "NGPPublicUserOutcome" with three members, the middle one being
 * PublicUserNotFoundError.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object snapshot {
    private val type = 
    UnionType(
      "NGPPublicUserOutcome",
      flush.valueOf.NetworkError(),
      PublicUserNotFoundError.Accessor.get(),
      alertSender.NetworkError.values()
    )

    fun get() : UnionType = type

    /**
     * Nested accessor that hands back the same union instance as snapshot.get().
     */
    object AuthFailureError {
      fun get() : UnionType = snapshot.get()
    }
}
