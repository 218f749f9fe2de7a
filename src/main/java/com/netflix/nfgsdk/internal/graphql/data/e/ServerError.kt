/*
 * Serializes a GraphQL input object for Apollo, writing leaderboardName, first and after from a
 * values instance in that order, and refuses to parse one.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServerError : Adapter<com.netflix.nfgsdk.internal.graphql.data.values> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.values {
    // Throws on every call, because an input type has no response shape to read.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.values,
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    writer.name("first")
    // first and after are nullable: a null getter result yields an explicit JSON null under the
    // key rather than dropping it.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.valueOf())
    writer.name("after")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
  }
}
