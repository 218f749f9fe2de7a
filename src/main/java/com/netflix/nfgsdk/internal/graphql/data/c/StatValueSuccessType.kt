/*
 * Holds the Apollo ObjectType for NGPStat_StatValueSuccess, which the companion's
 * AuthFailureError() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class getSequence {
  companion object AuthFailureError {
    fun AuthFailureError() = type
    val type: ObjectType = ObjectType(
      name = "NGPStat_StatValueSuccess",
    )
  }
}
