/*
 * Declares the GraphQL scalar Int as a CustomScalarType mapped to kotlin.Int, returned by
 * NetworkError().
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarType

class logV {
  companion object values {
    fun NetworkError() = type
    val type: CustomScalarType = CustomScalarType(
      name = "Int",
      className = "kotlin.Int",
    )
  }
}
