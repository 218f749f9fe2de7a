package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class LeaderboardEntriesConnectionType {
  companion object Type {
    /**
     * Schema name keeps the "NGPLeaderboard_" prefix that the Kotlin class name drops.
     */
    val type: ObjectType = ObjectType(
      name = "NGPLeaderboard_EntriesConnection",
    )
  }
}
