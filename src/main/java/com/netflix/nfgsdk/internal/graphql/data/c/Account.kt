/*
 * Holds one Apollo ObjectType for "Account", declared as implementing one interface; values.get()
 * returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object valueOf {
    private val type = 
    ObjectType(
      "Account",
      implements = listOf(Platform.ErrorReporter.values.valueOf())
    )

    fun get() : ObjectType = type

    object values {
      fun get() : ObjectType = valueOf.get()
    }
}
