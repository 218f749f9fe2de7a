/*
 * Converts a progress-slots response between JSON and ParseError model objects, in both
 * directions. AuthFailureErrorAdapter reads the "ngpProgress_slots" array, and ValueOfAdapter
 * parses each element. Each element holds a "slotClientId" string and a "currentSnapshot" object,
 * which ValuesAdapter reads as an "id". Every field is required, and none of these adapters
 * rewinds, so their obj wrappers are unbuffered.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ParseError

class ParseErrorAdapters {

  object ValueOfAdapter : Adapter<ParseError.valueOf> {
    private val names = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError.valueOf {
      var _slotClientId: String? = null
      var _currentSnapshot: ParseError.values? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Plain obj() is enough because ValuesAdapter reads straight through without rewinding.
          1 -> _currentSnapshot = ValuesAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required, and `!!` throws NullPointerException when either was absent from
      // the object.
      return ParseError.valueOf(
          _slotClientId!!,
          _currentSnapshot!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError.valueOf) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("currentSnapshot")
      ValuesAdapter.obj().toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  object ValuesAdapter : Adapter<ParseError.values> {
    private val names = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError.values {
      var _id: String? = null
      while (true) {
        when (reader.selectName(names)) {
          // The "id" string is the only field kept from the snapshot object.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A snapshot object without "id" fails here with NullPointerException.
      return ParseError.values(
          _id!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError.values) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.values())
    }
  }

  object AuthFailureErrorAdapter : Adapter<ParseError.AuthFailureError> {
    private val names = listOf("ngpProgress_slots")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError.AuthFailureError {
      var _ngpProgressSlots: List<ParseError.valueOf>? = null
      while (true) {
        when (reader.selectName(names)) {
          // Each array element is parsed by ValueOfAdapter inside its own object; an empty array
          // yields an empty list.
          0 -> _ngpProgressSlots = ValueOfAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "ngpProgress_slots" throws here instead of producing an empty list.
      return ParseError.AuthFailureError(
          _ngpProgressSlots!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError.AuthFailureError) {
      writer.name("ngpProgress_slots")
      // Writes the slots back as an array of objects, in list order.
      ValueOfAdapter.obj().list().toJson(writer, customScalarAdapters, value.values())
    }
  }
}
