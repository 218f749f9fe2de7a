/*
 * Declares the GraphQL scalar Long with the Kotlin class name kotlin.Any, so its values are not
 * typed as Long.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarType

class logI {
  companion object NetworkError {
    fun AuthFailureError() = type
    val type: CustomScalarType = CustomScalarType(
      name = "Long",
      className = "kotlin.Any",
    )
  }
}
