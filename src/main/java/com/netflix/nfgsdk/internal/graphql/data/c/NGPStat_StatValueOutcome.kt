/*
 * Builds the Apollo UnionType NGPStat_StatValueOutcome from getSequence.type, resetSequence.get()
 * and getCurrentTimeInMs.type, in that order, and JSONException() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

public class getLocalLogger {
  public companion object values {
    fun JSONException() = type
    public val type: UnionType = UnionType(
        "NGPStat_StatValueOutcome",
        getSequence.type,
        resetSequence.get(),
        getCurrentTimeInMs.type
    )
  }
}
