/*
 * Converts between JSON and the logIx fragment and its nested DirectDownload value. LogIxAdapter
 * reads and writes the id and directDownload fields and hands the nested object to
 * LogIxValuesAdapter through obj() and nullable(), which wrap it in object braces and let a JSON
 * null pass through as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LogIxAdapter : Adapter<logIx> {
  private val names: List<String> = listOf("id", "directDownload")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logIx {
    var id: String? = null
    var directDownload: logIx.DirectDownload? = null
    while (true) {
      // selectName gives the position of the next field in names; any other result ends the loop,
      // and a repeated field overwrites the earlier value.
      when (reader.selectName(names)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> directDownload = LogIxValuesAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // id!! throws if no id field was read, while directDownload stays null when it was absent or
    // null.
    return logIx(
      id = id!!,
      directDownload = directDownload
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: logIx,
  ) {
    // Fields are written without opening an object, so the caller must already have begun one.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("directDownload")
    LogIxValuesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.directDownload)
  }
}

public object LogIxValuesAdapter : Adapter<logIx.DirectDownload> {
  private val names: List<String> = listOf("base64Data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      logIx.DirectDownload {
    var base64Data: String? = null
    while (true) {
      when (reader.selectName(names)) {
        0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // base64Data!! throws when the field was missing, so a present directDownload object must
    // carry it.
    return logIx.DirectDownload(
      base64Data = base64Data!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: logIx.DirectDownload,
  ) {
    writer.name("base64Data")
    StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
  }
}
