/*
 * Reads and writes the response of the upiHandleAvailability query. The Data adapter hands the
 * root object to AvailabilityAdapter, which reads __typename, rewinds, and tests each inline
 * fragment against it. It then reads localizedDescription or alert through DescriptionAdapter or
 * AlertAdapter, and those two again read __typename and rewind before a fragment adapter reads the
 * whole object. Every rewind relies on the obj(true) wrappers buffering the object, and
 * readTypename and readField share the loop that picks one name.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError

/**
 * Response adapters of the upiHandleAvailability query. An available handle carries a localized
 * description, an unavailable one an alert; any other __typename fills neither.
 */
object Logger {
  object valueOf {
    object JSONException : Adapter<UpiHandleAvailabilityQuery.Data> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.Data {
        var availability: UpiHandleAvailabilityQuery.UpiHandleAvailability? = null
        while (true) {
          // Any result other than 0 ends the loop; a repeated upiHandleAvailability overwrites the
          // earlier value.
          when (reader.selectName(listOf("upiHandleAvailability"))) {
            // obj(true) buffers the object so AvailabilityAdapter can rewind it; nullable() turns
            // a JSON null into null.
            0 -> availability = AvailabilityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return UpiHandleAvailabilityQuery.Data(availability)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.Data) {
        // The caller opens and closes the enclosing object; this writes only its single field.
        writer.name("upiHandleAvailability")
        AvailabilityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
      }
    }
  }

  object AvailabilityAdapter : Adapter<UpiHandleAvailabilityQuery.UpiHandleAvailability> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.UpiHandleAvailability {
      // readTypename only gets a value if __typename is the first name selectName yields;
      // otherwise it returns null and checkNotNull throws IllegalStateException.
      val typename = checkNotNull(readTypename(reader, customScalarAdapters)) { "__typename was not found" }
      // Each inline fragment reads the buffered object again from its start.
      reader.rewind()
      // Example: a __typename of UPIHandleAvailable makes this check true and the next one false,
      // so available holds the description and unavailable stays null.
      val available = if (possibleTypes("UPIHandleAvailable").evaluate(customScalarAdapters.variables(), typename)) {
        UpiHandleAvailabilityQuery.OnUPIHandleAvailable(readField(reader, customScalarAdapters, "localizedDescription", DescriptionAdapter))
      } else null
      // Rewind again so the second fragment reads from the start, whether or not the first one
      // read anything.
      reader.rewind()
      val unavailable = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), typename)) {
        UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError(readField(reader, customScalarAdapters, "alert", AlertAdapter))
      } else null
      return UpiHandleAvailabilityQuery.UpiHandleAvailability(typename, available, unavailable)
    }

    /**
     * Writes __typename first, then the field of whichever fragment holder is non-null; a null
     * holder writes nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.UpiHandleAvailability) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onUPIHandleAvailable?.let {
        writer.name("localizedDescription")
        DescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, it.localizedDescription)
      }
      value.onUPIHandleUnavailableError?.let {
        writer.name("alert")
        AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, it.alert)
      }
    }
  }

  object DescriptionAdapter : Adapter<UpiHandleAvailabilityQuery.LocalizedDescription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.LocalizedDescription {
      // After readTypename has used up __typename, rewinding lets the fragment adapter read the
      // object from its start, __typename included.
      val typename = checkNotNull(readTypename(reader, customScalarAdapters)) { "__typename was not found" }
      reader.rewind()
      return UpiHandleAvailabilityQuery.LocalizedDescription(typename, VolleyError.ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.LocalizedDescription) {
      // The fragment writes __typename itself.
      VolleyError.ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  object AlertAdapter : Adapter<UpiHandleAvailabilityQuery.Alert> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.Alert {
      val typename = checkNotNull(readTypename(reader, customScalarAdapters)) { "__typename was not found" }
      reader.rewind()
      return UpiHandleAvailabilityQuery.Alert(typename, AlertFieldsAdapters.AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    /**
     * Writes __typename itself before the fragment's fields, unlike DescriptionAdapter.toJson,
     * which leaves __typename to its fragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.Alert) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AlertFieldsAdapters.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
  }

  /**
   * Loops until selectName gives anything but 0, keeping the last __typename read; a first name
   * other than __typename returns null at once.
   */
  private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String? {
    var typename: String? = null
    while (true) {
      when (reader.selectName(listOf("__typename"))) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> return typename
      }
    }
  }

  /** Reads one nullable object field of the current object; a missing field reads as null. */
  private fun <T : Any> readField(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, name: String, adapter: Adapter<T>): T? {
    // The same loop as readTypename, for one named field; each value goes through
    // obj(true).nullable(), so the field's object is buffered for the nested adapter's own rewind.
    var result: T? = null
    while (true) {
      when (reader.selectName(listOf(name))) {
        0 -> result = adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> return result
      }
    }
  }
}
