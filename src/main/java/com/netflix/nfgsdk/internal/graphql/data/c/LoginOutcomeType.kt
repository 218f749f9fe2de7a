/*
 * Declares the GraphQL union LoginOutcome, whose possible types are those held by logDx, logIx and
 * LoginOutcomeExtraType.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

class logVDump {
  companion object NetworkError {
    fun JSONException() = type
    val type: UnionType = UnionType(
      "LoginOutcome",
      logDx.type,
      logIx.type,
      LoginOutcomeExtraType.type,
    )
  }
}
