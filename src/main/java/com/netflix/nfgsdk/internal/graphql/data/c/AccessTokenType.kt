/*
 * Exposes the Apollo ObjectType for NGPAccessToken through a companion property and accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class logWx {
  companion object NetworkError {
    fun AuthFailureError() = type
    val type: ObjectType = ObjectType(
      name = "NGPAccessToken",
    )
  }
}
