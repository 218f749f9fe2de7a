/*
 * Holds the Apollo ObjectType for NGPLeaderboard_NotFoundError, which declares no interfaces, and
 * NetworkError() returns that same value.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class addContext {
  public companion object AuthFailureError {
    fun NetworkError() = type
    public val type: ObjectType = ObjectType(
        name = "NGPLeaderboard_NotFoundError"
    )
  }
}
