package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class UPIHandleUnavailable {
  public companion object {
    /**
     * Counted as an ErrorOutcome, while UPIHandleAvailable declares no interface at all.
     */
    public val type: ObjectType = ObjectType(
        name = "UPIHandleUnavailable",
        implements = listOf(ErrorOutcome.type)
    )
  }
}
