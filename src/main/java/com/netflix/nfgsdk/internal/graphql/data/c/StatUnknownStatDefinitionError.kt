/*
 * Holds the Apollo ObjectType "NGPStat_UnknownStatDefinitionError" with no interfaces;
 * NetworkError.get() returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object resetSequence {
    private val type = 
    ObjectType(
      "NGPStat_UnknownStatDefinitionError"
    )

    fun get() : ObjectType = type

    object NetworkError {
      fun get() : ObjectType = resetSequence.get()
    }
}
