package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class PageInfo {
  public companion object {
    /**
     * Plain object type with no interfaces; the name must match the schema.
     */
    public val type: ObjectType = ObjectType(
        name = "PageInfo"
    )
  }
}
