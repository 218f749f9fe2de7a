package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarType

public class BooleanType {
  public companion object {
    /**
     * Maps the schema scalar named Boolean to the Kotlin class kotlin.Boolean.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "Boolean",
        className = "kotlin.Boolean"
    )
  }
}
