package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType

public class ErrorOutcome {
  public companion object {
    /**
     * Shared interface that the NGPProgress and UPI error types list in implements.
     */
    public val type: InterfaceType = InterfaceType(
        name = "ErrorOutcome"
    )
  }
}
