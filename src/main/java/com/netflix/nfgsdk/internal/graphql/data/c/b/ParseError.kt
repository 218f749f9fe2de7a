/*
 * Puts an isDebug value into the JSON writer as its rawValue; only writing is handled here, with
 * no reader counterpart.
 */
package com.netflix.nfgsdk.internal.graphql.data.c.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug

/**
 * Writes a ProfileAvatarDimension variable as its raw value.
 */
object ParseError {
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isDebug) {
    writer.value(value.rawValue)
  }
}
