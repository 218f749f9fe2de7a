/*
 * Builds the Apollo ObjectType for UPIHandleConfiguration, which implements PublicUserHandle.type
 * and is the first member of the UPIHandleConfigurationOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class UPIHandleConfiguration {
  public companion object {
    public val type: ObjectType = ObjectType(
        name = "UPIHandleConfiguration",
        implements = listOf(PublicUserHandle.type)
    )
  }
}
