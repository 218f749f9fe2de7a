/*
 * Holds the Apollo custom scalar descriptor that maps the GraphQL Boolean scalar to
 * kotlin.Boolean, and NetworkError() returns it unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarType

public class Request {
  public companion object AuthFailureError {
    fun NetworkError() = type
    public val type: CustomScalarType = CustomScalarType(
        name = "Boolean",
        className = "kotlin.Boolean"
    )
  }
}
