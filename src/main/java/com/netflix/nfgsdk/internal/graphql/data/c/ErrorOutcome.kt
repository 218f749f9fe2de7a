/*
 * Declares the Apollo InterfaceType named ErrorOutcome, which several error object types in this
 * package list in implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType

public class `Request$ResourceLocationType` {
  public companion object NetworkError {
    fun valueOf() = type
    public val type: InterfaceType = InterfaceType(
        name = "ErrorOutcome"
    )
  }
}
