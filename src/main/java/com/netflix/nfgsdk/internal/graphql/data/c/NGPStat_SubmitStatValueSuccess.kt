/*
 * Holds the Apollo ObjectType for NGPStat_SubmitStatValueSuccess, which is also the first member
 * of the NGPStat_SubmitStatValueOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class getErrorReporter {
  public companion object valueOf {
    fun NetworkError() = type
    public val type: ObjectType = ObjectType(
        name = "NGPStat_SubmitStatValueSuccess"
    )
  }
}
