/*
 * Serializes the logDx input object to JSON and refuses to read it. toJson hands off to the static
 * values method, which writes a single "statsArray" field whose elements are each written as an
 * object by ResourceLocationType.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.logDx

@Suppress("PropertyName", "RedundantVisibilityModifier", "RemoveEmptyPrimaryConstructor", "unused")
public object start : Adapter<logDx> {
  // Input-only type: it can be written but never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: logDx,
  ) {
    values(writer, customScalarAdapters, value)
  }

  /**
   * Writes only the field name and its value, never the braces, so the caller must open and close
   * the enclosing object.
   */
  @JvmStatic
  public fun values(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: logDx,
  ) {
    writer.name("statsArray")
    // obj() wraps each element in its own braces, and list() writes the elements as a JSON array.
    com.netflix.nfgsdk.internal.graphql.data.c.b.ResourceLocationType.obj().list().toJson(writer, customScalarAdapters, value.NetworkError())
  }
}
