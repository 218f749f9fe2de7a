/*
 * Converts the result of a stat submission to and from JSON. SubmitStatValuesAdapter reads the
 * ngpStat_submitStatValues array and parses each element with StatValueAdapter. StatValueAdapter
 * reads __typename, rewinds the buffered element and passes the whole element to
 * EventSenderAdapter for the fragment fields. Writing follows the same path, putting each
 * element's typename and the fragment's fields into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class removeExclusiveContext {

  object SubmitStatValuesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logDx.JSONException> {
    private val names = listOf("ngpStat_submitStatValues")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logDx.JSONException {
      var statValues: List<com.netflix.nfgsdk.internal.graphql.data.logDx.NetworkError>? = null

      while (true) {
        when (reader.selectName(names)) {
          // list() expects a JSON array and parses each element with the buffered object adapter;
          // obj(true) is what makes the rewind in StatValueAdapter possible.
          0 -> statValues = StatValueAdapter.obj(true).list().fromJson(reader, adapters)
          else -> break
        }
      }

      // statValues!! throws NullPointerException when the key is absent; an empty array yields an
      // empty list rather than failing.
      return com.netflix.nfgsdk.internal.graphql.data.logDx.JSONException(
        statValues!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.logDx.JSONException
    ) {
      writer.name("ngpStat_submitStatValues")
      // Each list element goes through an obj(true) wrapper, which opens and closes that element's
      // object around its flat fields.
      StatValueAdapter.obj(true).nullable().list().toJson(writer, adapters, value.AuthFailureError())
    }
  }

  object StatValueAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logDx.NetworkError> {
    private val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logDx.NetworkError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // check throws IllegalStateException when an element has no __typename.
      check(__typename != null) {
        "__typename was not found"
      }
      // Rewinding returns to the start of the buffered element so the fragment adapter reads all
      // of its keys, not just those after __typename.
      reader.rewind()

      val fragment =
          com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender.EventSenderAdapter.fromJson(reader, adapters)
      return com.netflix.nfgsdk.internal.graphql.data.logDx.NetworkError(
        __typename,
        fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.logDx.NetworkError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.JSONException())
      // The fragment's fields follow __typename inside the same element object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender.EventSenderAdapter.toJson(writer, adapters, value.AuthFailureError())
    }
  }
}
