/*
 * Serializes two GraphQL input objects for Apollo. Request writes leaderboardName, last and before
 * from an AuthFailureError value, and the nested ResourceLocationType writes only leaderboardName
 * from a valueOf value. Both adapters only write, and reading either one throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Request : Adapter<com.netflix.nfgsdk.internal.graphql.data.AuthFailureError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.AuthFailureError {
    // Input objects only travel from client to server, so any attempt to parse one from a response
    // fails here at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError,
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    writer.name("last")
    // The nullable adapters still emit the key, writing a JSON null when the getter returns null,
    // so last and before are always present in the output.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.valueOf())
    writer.name("before")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.values())
  }

  object ResourceLocationType : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.netflix.nfgsdk.internal.graphql.data.valueOf {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.valueOf,
    ) {
      writer.name("leaderboardName")
      StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
    }
  }
}
