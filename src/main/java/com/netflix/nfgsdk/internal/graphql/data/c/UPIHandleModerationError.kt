package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class UPIHandleModerationError {
  public companion object {
    /**
     * Implements both ErrorOutcome and SubmitContentOutcome, so fragments on either can match.
     */
    public val type: ObjectType = ObjectType(
        name = "UPIHandleModerationError",
        implements = listOf(ErrorOutcome.type, SubmitContentOutcome.type)
    )
  }
}
