/*
 * Builds the Apollo ObjectType for NGPProgress_SnapshotChecksumError, which implements
 * ErrorOutcome through `Request$ResourceLocationType`.type, and values() returns that same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class endSession {
  public companion object AuthFailureError {
    fun values() = type
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_SnapshotChecksumError",
        implements = listOf(`Request$ResourceLocationType`.type)
    )
  }
}
