/*
 * Holds the Apollo InterfaceType named LocalizedString, and AuthFailureError() returns it
 * unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType

public class getLogTag {
  public companion object valueOf {
    fun AuthFailureError() = type
    public val type: InterfaceType = InterfaceType(
        name = "LocalizedString"
    )
  }
}
