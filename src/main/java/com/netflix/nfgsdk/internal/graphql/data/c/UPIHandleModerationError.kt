/*
 * Builds the Apollo ObjectType for UPIHandleModerationError, which is declared to implement both
 * ErrorOutcome and SubmitContentOutcome.type, and valueOf() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class getId {
  public companion object JSONException {
    fun valueOf() = type
    public val type: ObjectType = ObjectType(
        name = "UPIHandleModerationError",
        implements = listOf(`Request$ResourceLocationType`.type, SubmitContentOutcome.type)
    )
  }
}
