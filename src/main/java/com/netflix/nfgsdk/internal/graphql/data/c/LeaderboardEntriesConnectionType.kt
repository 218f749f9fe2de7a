/*
 * Holds the Apollo ObjectType for NGPLeaderboard_EntriesConnection, and JSONException() returns
 * that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class logEx {
  companion object valueOf {
    fun JSONException() = type
    val type: ObjectType = ObjectType(
      name = "NGPLeaderboard_EntriesConnection",
    )
  }
}
