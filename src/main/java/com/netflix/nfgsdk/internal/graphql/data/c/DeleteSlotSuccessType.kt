/*
 * Holds the Apollo ObjectType for NGPProgress_DeleteSlotSuccess, which the companion's
 * AuthFailureError() returns unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class getSession {
  companion object valueOf {
    fun AuthFailureError() = type
    val type: ObjectType = ObjectType(
      name = "NGPProgress_DeleteSlotSuccess",
    )
  }
}
