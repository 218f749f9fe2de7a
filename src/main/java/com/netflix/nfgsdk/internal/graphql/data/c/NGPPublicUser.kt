package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class NGPPublicUser {
  public companion object {
    /**
     * Shares the PublicUserHandle interface with UPIHandleConfiguration.
     */
    public val type: ObjectType = ObjectType(
        name = "NGPPublicUser",
        implements = listOf(PublicUserHandle.type)
    )
  }
}
