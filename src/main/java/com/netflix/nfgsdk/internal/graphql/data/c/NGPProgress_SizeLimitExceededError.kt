/*
 * Builds the Apollo ObjectType for NGPProgress_SizeLimitExceededError as an implementer of the
 * ErrorOutcome interface read from `Request$ResourceLocationType`.type, and NetworkError() returns
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class dumpExlusiveSessions {
  public companion object valueOf {
    fun NetworkError() = type
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_SizeLimitExceededError",
        implements = listOf(`Request$ResourceLocationType`.type)
    )
  }
}
