/*
 * Holds the Apollo ObjectType for NGPProgress_Slot, which the companion's NetworkError() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class handleExclusiveSession {
  companion object AuthFailureError {
    fun NetworkError() = type
    val type: ObjectType = ObjectType(
      name = "NGPProgress_Slot",
    )
  }
}
