/*
 * Builds the Apollo UnionType UPIHandleConfigurationOutcome from UPIHandleConfiguration.type and
 * NoConnectionError.featureConfigurationUnavailable, and valueOf() returns the union built when
 * the companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

public class addContextType {
  public companion object JSONException {
    fun valueOf() = type
    public val type: UnionType = UnionType(
        "UPIHandleConfigurationOutcome",
        UPIHandleConfiguration.type,
        NoConnectionError.featureConfigurationUnavailable
    )
  }
}
