package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

public class NGPStat_StatValueOutcome {
  public companion object {
    /**
     * Union of the stat value itself or one of two not-found errors.
     */
    public val type: UnionType = UnionType(
        "NGPStat_StatValueOutcome",
        NGPStat_StatValue.type,
        NGPStat_StatDefinitionNotFoundError.type,
        NGPStat_StatValueNotFoundError.type
    )
  }
}
