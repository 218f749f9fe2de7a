/*
 * Holds the Apollo ObjectType for NGPStat_StatValueNotFoundError, which is also the last member of
 * the NGPStat_StatValueOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class getCurrentTimeInMs {
  public companion object values {
    fun JSONException() = type
    public val type: ObjectType = ObjectType(
        name = "NGPStat_StatValueNotFoundError"
    )
  }
}
