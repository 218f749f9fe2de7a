package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class NGPPublicUserLookupError {
  public companion object {
    /**
     * One of the ErrorOutcome implementations; keep this implements list in step with the schema.
     */
    public val type: ObjectType = ObjectType(
        name = "NGPPublicUserLookupError",
        implements = listOf(ErrorOutcome.type)
    )
  }
}
