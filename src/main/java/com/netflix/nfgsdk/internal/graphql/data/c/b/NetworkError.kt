/*
 * Serializes a login input object with userLoginId, password and an optional countryCode into JSON
 * fields for an Apollo operation; fromJson always throws because the type is only used as input.
 */
package com.netflix.nfgsdk.internal.graphql.data.c.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.c.logVx

object NetworkError : Adapter<logVx> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      logVx {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: logVx
  ) {
    writer.name("userLoginId")
    // userLoginId and password are always written, using the non-null StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, value.userLoginId)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    // countryCode is omitted when Absent and written, possibly as null, when Present.
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")

      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.countryCode)
    }
  }
}
