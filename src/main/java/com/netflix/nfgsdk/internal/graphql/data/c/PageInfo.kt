/*
 * Holds the Apollo ObjectType named PageInfo, and the companion's AuthFailureError() returns it
 * unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class debug {
  public companion object AuthFailureError {
    fun AuthFailureError() = type
    public val type: ObjectType = ObjectType(
        name = "PageInfo"
    )
  }
}
