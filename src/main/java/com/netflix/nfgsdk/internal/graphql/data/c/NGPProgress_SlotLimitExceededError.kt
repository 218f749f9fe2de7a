/*
 * Builds the Apollo ObjectType for NGPProgress_SlotLimitExceededError, which implements
 * ErrorOutcome through `Request$ResourceLocationType`.type, and AuthFailureError() returns that
 * same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class cancelSession {
  public companion object NetworkError {
    fun AuthFailureError() = type
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_SlotLimitExceededError",
        implements = listOf(`Request$ResourceLocationType`.type)
    )
  }
}
