/*
 * Holds the Apollo custom scalar descriptor that maps the GraphQL String scalar to kotlin.String,
 * and NetworkError() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarType

public class VolleyError {
  public companion object NetworkError {
    fun NetworkError() = type
    public val type: CustomScalarType = CustomScalarType(
        name = "String",
        className = "kotlin.String"
    )
  }
}
