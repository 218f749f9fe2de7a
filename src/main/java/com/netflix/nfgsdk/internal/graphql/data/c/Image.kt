package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class Image {
  public companion object {
    /**
     * Image object type; declares no interfaces, unlike the ErrorOutcome implementations.
     */
    public val type: ObjectType = ObjectType(
        name = "Image"
    )
  }
}
