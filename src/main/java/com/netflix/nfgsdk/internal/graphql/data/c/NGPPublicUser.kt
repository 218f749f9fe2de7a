/*
 * Builds the Apollo ObjectType for NGPPublicUser, which is declared to implement the interface in
 * PublicUserHandle.type, and NetworkError() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class flush {
  public companion object valueOf {
    fun NetworkError() = type
    public val type: ObjectType = ObjectType(
        name = "NGPPublicUser",
        implements = listOf(PublicUserHandle.type)
    )
  }
}
