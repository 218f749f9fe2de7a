package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class NGPLeaderboard_EntryNotFoundError {
  public companion object {
    /**
     * Declares no ErrorOutcome interface, the same as NGPLeaderboard_NotFoundError.
     */
    public val type: ObjectType = ObjectType(
        name = "NGPLeaderboard_EntryNotFoundError"
    )
  }
}
