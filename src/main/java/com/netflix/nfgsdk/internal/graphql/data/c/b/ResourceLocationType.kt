package com.netflix.nfgsdk.internal.graphql.data.c.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.c.reInit

/**
 * Serializes a stat input object as three JSON fields for Apollo; deserializing it always throws
 * because the type is only used as input.
 */
object ResourceLocationType : Adapter<reInit> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reInit {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: reInit
  ) {
    // All three fields are written unconditionally, in this order.
    writer.name("statDefinitionName")
    StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
    writer.name("statValue")
    // AnyAdapter writes statValue according to its runtime type, so it may be a number, string,
    // list or map.
    AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
  }
}
