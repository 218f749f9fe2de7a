/*
 * Holds the plain Apollo ObjectType "NGPProgress_Snapshot", declared with no interfaces;
 * values.get() returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object reportOnStartSession {
    private val type = 
    ObjectType(
      "NGPProgress_Snapshot"
    )

    fun get() : ObjectType = type

    object values {
      fun get() : ObjectType = reportOnStartSession.get()
    }
}
