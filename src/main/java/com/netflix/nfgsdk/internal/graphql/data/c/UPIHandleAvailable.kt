package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class UPIHandleAvailable {
  public companion object {
    /**
     * Counterpart of UPIHandleUnavailable, but it declares no ErrorOutcome interface.
     */
    public val type: ObjectType = ObjectType(
        name = "UPIHandleAvailable"
    )
  }
}
