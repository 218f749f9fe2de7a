/*
 * Holds the Apollo ObjectType for NGPLeaderboard, which the companion's values() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class logW {
  companion object values {
    fun values() = type
    val type: ObjectType = ObjectType(
      name = "NGPLeaderboard",
    )
  }
}
