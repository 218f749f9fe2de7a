package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class NGPProgress_SizeLimitExceededError {
  public companion object {
    /**
     * ErrorOutcome implementation; the name string is what type matching compares against.
     */
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_SizeLimitExceededError",
        implements = listOf(ErrorOutcome.type)
    )
  }
}
