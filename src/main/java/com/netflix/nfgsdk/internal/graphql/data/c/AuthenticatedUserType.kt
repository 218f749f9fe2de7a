package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class logE {
  companion object NetworkError {
    fun NetworkError() = type
    /**
     * Implementing Node lets fragments on that interface apply to this type.
     */
    val type: ObjectType = ObjectType(
      name = "NGPAuthenticatedUser",
      implements = listOf(Platform.ErrorReporter.node),
    )
  }
}
