/*
 * Serializes a GraphQL input object with leaderboardName and maxEntries for Apollo. Like the other
 * input adapters, it only writes and throws on read.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VolleyError : Adapter<com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType`> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType` {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType`,
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    writer.name("maxEntries")
    // maxEntries uses the non-null IntAdapter, so unlike the paging fields of the other input
    // adapters it never writes a JSON null.
    IntAdapter.toJson(writer, customScalarAdapters, value.valueOf())
  }
}
