package com.netflix.nfgsdk.internal.graphql.data.c.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.c.logD

/**
 * LoginFailureCause by its raw value; a value the enum does not list reads as UNKNOWN__.
 */
object AuthFailureError {
  object AuthFailureError {
    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logD =
        logD.safeValueOf(reader.nextString()!!)

    fun values(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logD) {
      writer.value(value.rawValue)
    }
  }
}
