/*
 * Builds the Apollo ObjectType for NGPProgress_SlotConflictError, which implements ErrorOutcome
 * through `Request$ResourceLocationType`.type, and values() returns that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class dumpSession {
  public companion object JSONException {
    fun values() = type
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_SlotConflictError",
        implements = listOf(`Request$ResourceLocationType`.type)
    )
  }
}
