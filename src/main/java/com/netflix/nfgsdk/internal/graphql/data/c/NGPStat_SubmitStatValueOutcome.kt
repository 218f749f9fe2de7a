package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

public class NGPStat_SubmitStatValueOutcome {
  public companion object {
    /**
     * Union of submit success, a missing stat definition, or an archived stat definition.
     */
    public val type: UnionType = UnionType(
        "NGPStat_SubmitStatValueOutcome",
        NGPStat_SubmitStatValueSuccess.type,
        NGPStat_StatDefinitionNotFoundError.type,
        NGPStat_ArchivedStatDefinitionError.type
    )
  }
}
