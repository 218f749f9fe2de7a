/*
 * Builds the Apollo ObjectType for NGPProgress_ValidationError, which implements ErrorOutcome
 * through `Request$ResourceLocationType`.type, and JSONException() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class addPendingContexts {
  public companion object values {
    fun JSONException() = type
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_ValidationError",
        implements = listOf(`Request$ResourceLocationType`.type)
    )
  }
}
