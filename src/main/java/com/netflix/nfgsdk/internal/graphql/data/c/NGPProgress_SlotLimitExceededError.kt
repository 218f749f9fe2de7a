package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class NGPProgress_SlotLimitExceededError {
  public companion object {
    /**
     * Implements ErrorOutcome like the other NGPProgress error types in this package.
     */
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_SlotLimitExceededError",
        implements = listOf(ErrorOutcome.type)
    )
  }
}
