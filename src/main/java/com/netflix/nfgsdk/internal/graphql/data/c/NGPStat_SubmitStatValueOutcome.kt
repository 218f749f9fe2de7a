/*
 * Builds the Apollo UnionType NGPStat_SubmitStatValueOutcome from getErrorReporter.type,
 * resetSequence.get() and getPlatform.type, in that order, and valueOf() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

public class getLoggingSchema {
  public companion object AuthFailureError {
    fun valueOf() = type
    public val type: UnionType = UnionType(
        "NGPStat_SubmitStatValueOutcome",
        getErrorReporter.type,
        resetSequence.get(),
        getPlatform.type
    )
  }
}
