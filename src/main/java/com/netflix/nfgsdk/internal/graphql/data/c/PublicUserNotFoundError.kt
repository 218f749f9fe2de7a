/*
 * Describes the object type "NGPPublicUserNotFoundError", implementing the same interface as the
 * slot-not-found error and serving as a member of snapshot's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object PublicUserNotFoundError {
    private val type = 
    ObjectType(
      "NGPPublicUserNotFoundError",
      implements = listOf(`Request$ResourceLocationType`.NetworkError.valueOf())
    )

    fun get() : ObjectType = type

    object Accessor {
      fun get() : ObjectType = PublicUserNotFoundError.get()
    }
}
