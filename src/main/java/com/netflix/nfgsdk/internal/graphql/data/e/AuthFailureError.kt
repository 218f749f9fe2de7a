/*
 * Writes the leaderboardName variable of a data.JSONException value into an already open JSON
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Variables of the current-player-entry query: only leaderboardName.
 */
object AuthFailureError {
  /**
   * Name goes before value; StringAdapter needs a non-null String, and the caller opens and closes
   * the enclosing object.
   */
  fun values(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.JSONException) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.values())
  }
}
