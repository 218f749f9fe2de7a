/*
 * Builds the Apollo ObjectType for NGPPublicUserLookupError, which is listed as implementing
 * ErrorOutcome through `Request$ResourceLocationType`.type, and values() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class alertSender {
  public companion object NetworkError {
    fun values() = type
    public val type: ObjectType = ObjectType(
        name = "NGPPublicUserLookupError",
        implements = listOf(`Request$ResourceLocationType`.type)
    )
  }
}
