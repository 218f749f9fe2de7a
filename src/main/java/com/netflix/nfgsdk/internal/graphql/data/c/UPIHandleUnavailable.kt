/*
 * Builds the Apollo ObjectType for UPIHandleUnavailable, which is listed as implementing
 * ErrorOutcome through `Request$ResourceLocationType`.type, and values() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class addStringToJson {
  public companion object AuthFailureError {
    fun values() = type
    public val type: ObjectType = ObjectType(
        name = "UPIHandleUnavailable",
        implements = listOf(`Request$ResourceLocationType`.type)
    )
  }
}
