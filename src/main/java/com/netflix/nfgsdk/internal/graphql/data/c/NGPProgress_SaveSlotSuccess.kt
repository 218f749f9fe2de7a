/*
 * Holds the Apollo ObjectType for NGPProgress_SaveSlotSuccess, which has no interfaces, and
 * NetworkError() returns it as-is.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class dumpEvent {
  public companion object NetworkError {
    fun NetworkError() = type
    public val type: ObjectType = ObjectType(
        name = "NGPProgress_SaveSlotSuccess"
    )
  }
}
