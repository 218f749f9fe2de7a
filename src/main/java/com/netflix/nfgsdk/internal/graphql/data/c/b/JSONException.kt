package com.netflix.nfgsdk.internal.graphql.data.c.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.c.isDisabled

/**
 * SsoLoginFailureCause by its raw value; a value the enum does not list reads as UNKNOWN__.
 */
object JSONException {
  object AuthFailureError {
    fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isDisabled =
        isDisabled.safeValueOf(reader.nextString()!!)

    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isDisabled) {
      writer.value(value.rawValue)
    }
  }
}
