/*
 * Holds the Apollo ObjectType for NGPLeaderboard_EntryEdge, which declares no interfaces, and
 * AuthFailureError() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class eventAdded {
  public companion object NetworkError {
    fun AuthFailureError() = type
    public val type: ObjectType = ObjectType(
        name = "NGPLeaderboard_EntryEdge"
    )
  }
}
