/*
 * Converts the SDK configuration result to and from JSON in two nested levels: SdkConfigAdapter
 * handles the ngpSdkConfig object and FilipinoSupportAdapter the isFilipinoSupportDisabled flag
 * inside it. No typename or rewind is involved, so the nested object is wrapped with unbuffered
 * obj().
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class send {

  object SdkConfigAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.getLogTag.valueOf> {
    private val names = listOf("ngpSdkConfig")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.getLogTag.valueOf {
      var ngpSdkConfig: com.netflix.nfgsdk.internal.graphql.data.getLogTag.NetworkError? = null

      while (true) {
        when (reader.selectName(names)) {
          // Without nullable(), only a JSON object is accepted for this key.
          0 -> ngpSdkConfig = FilipinoSupportAdapter.obj().fromJson(reader, adapters)
          else -> break
        }
      }

      // ngpSdkConfig is required: an absent key makes ngpSdkConfig!! throw NullPointerException.
      return com.netflix.nfgsdk.internal.graphql.data.getLogTag.valueOf(
        ngpSdkConfig!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.getLogTag.valueOf
    ) {
      writer.name("ngpSdkConfig")
      // obj() writes the begin and end of the nested object around the flag that
      // FilipinoSupportAdapter writes.
      FilipinoSupportAdapter.obj().toJson(writer,
          adapters, value.NetworkError())
    }
  }

  object FilipinoSupportAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.getLogTag.NetworkError> {
    private val names = listOf("isFilipinoSupportDisabled")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.getLogTag.NetworkError {
      var isFilipinoSupportDisabled: Boolean? = null
      while (true) {
        when (reader.selectName(names)) {
          // The flag has three states: true, false, or null when the key holds null or is missing;
          // for example, an empty object {} gives a null flag.
          0 -> isFilipinoSupportDisabled = NullableBooleanAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.getLogTag.NetworkError(
        isFilipinoSupportDisabled
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.getLogTag.NetworkError
    ) {
      writer.name("isFilipinoSupportDisabled")
      // A null flag is written as JSON null, so the key is always present in the output.
      NullableBooleanAdapter.toJson(writer, adapters, value.valueOf())
    }
  }
}
