/*
 * Holds the Apollo ObjectType for NGPStat_ArchivedStatDefinitionError, which is also the last
 * member of the NGPStat_SubmitStatValueOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class getPlatform {
  public companion object NetworkError {
    fun AuthFailureError() = type
    public val type: ObjectType = ObjectType(
        name = "NGPStat_ArchivedStatDefinitionError"
    )
  }
}
