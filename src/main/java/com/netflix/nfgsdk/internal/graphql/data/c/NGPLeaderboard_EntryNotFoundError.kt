/*
 * Holds the Apollo ObjectType for NGPLeaderboard_EntryNotFoundError, which declares no interfaces,
 * and JSONException() returns that same value.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class canSendEvent {
  public companion object AuthFailureError {
    fun JSONException() = type
    public val type: ObjectType = ObjectType(
        name = "NGPLeaderboard_EntryNotFoundError"
    )
  }
}
