/*
 * Describes the GraphQL object type "NGPPlayer", which implements the same single interface as the
 * "Account" type in valueOf.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object removeExclusiveContext {
    private val type = 
    ObjectType(
      "NGPPlayer",
      implements = listOf(Platform.ErrorReporter.values.valueOf())
    )

    fun get() : ObjectType = type

    object NetworkError {
      fun get() : ObjectType = removeExclusiveContext.get()
    }
}
