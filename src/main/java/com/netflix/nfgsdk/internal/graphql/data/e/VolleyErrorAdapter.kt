/*
 * Writes a VolleyError as the four fields of a GraphQL input object and refuses to read one,
 * because the type appears only as input.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.VolleyError

object VolleyErrorAdapter : Adapter<VolleyError> {
  /**
   * Always throws IllegalStateException, so no response data is ever parsed into a VolleyError.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VolleyError
  ) {
    // slotName and base64Data go through StringAdapter and must be non-null. snapShotId and crc
    // may be null and are then written as JSON null. As with the other field-only adapters, no
    // object is opened or closed here.
    writer.name("slotName")
    StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    writer.name("snapShotId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    writer.name("base64Data")
    StringAdapter.toJson(writer, customScalarAdapters, value.values())
    writer.name("crc")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
  }
}
