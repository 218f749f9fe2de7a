package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class NGPProgress_SlotConflictError {
  public companion object {
    /**
     * Listed under ErrorOutcome so generic error fragments also select this conflict.
     */
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_SlotConflictError",
        implements = listOf(ErrorOutcome.type)
    )
  }
}
