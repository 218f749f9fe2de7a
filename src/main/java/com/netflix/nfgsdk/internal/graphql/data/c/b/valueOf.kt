package com.netflix.nfgsdk.internal.graphql.data.c.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent

/**
 * ProfileSwitchFailureReason by its raw value; a value the enum does not list reads as UNKNOWN__.
 */
object valueOf {
  object values {
    fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent =
        logEvent.safeValueOf(reader.nextString()!!)

    fun valueOf(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent) {
      writer.value(value.rawValue)
    }
  }
}
