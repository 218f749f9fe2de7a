package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarType

public class StringType {
  public companion object {
    /**
     * Maps the schema scalar named String to the Kotlin class kotlin.String.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "String",
        className = "kotlin.String"
    )
  }
}
