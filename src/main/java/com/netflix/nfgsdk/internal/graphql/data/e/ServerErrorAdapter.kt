/*
 * Writes a ServerError as the fields of a GraphQL input object, with slotName from NetworkError()
 * and snapShotId from valueOf(); reading one from a response always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ServerError

object ServerErrorAdapter : Adapter<ServerError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ServerError
  ) {
    // No beginObject or endObject is called here, so the caller must already have an object open;
    // a null snapShotId is written as JSON null rather than left out.
    writer.name("slotName")
    StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    writer.name("snapShotId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
  }
}
