package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class PublicIdentity {
  public companion object {
    /**
     * Not a PublicUserHandle, unlike NGPPublicUser and UPIHandleConfiguration.
     */
    public val type: ObjectType = ObjectType(
        name = "PublicIdentity"
    )
  }
}
