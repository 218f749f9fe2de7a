package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class NGPLeaderboard_NotFoundError {
  public companion object {
    /**
     * Unlike the NGPProgress errors, this error type does not implement ErrorOutcome.
     */
    public val type: ObjectType = ObjectType(
        name = "NGPLeaderboard_NotFoundError"
    )
  }
}
