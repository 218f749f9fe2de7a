/*
 * Holds the Apollo ObjectType named PublicIdentity, and values() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class error {
  public companion object valueOf {
    fun values() = type
    public val type: ObjectType = ObjectType(
        name = "PublicIdentity"
    )
  }
}
