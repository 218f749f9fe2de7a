/*
 * Converts the JSON result of the ngpProgress_deleteSlot field into nested ServerError objects and
 * back. DeleteSlotAdapter reads the top field, and NetworkErrorAdapter reads __typename and then
 * rewinds. It lets CurrentSnapshotAdapter or SlotIdsAdapter fill whichever member matches that
 * type. CurrentSnapshotAdapter hands currentSnapshot to SnapshotAdapter, which passes the whole
 * object on to LogIxAdapter. Every fromJson walks the fields with selectName, and every toJson
 * writes bare name/value pairs into an object its caller has opened.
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
import com.netflix.nfgsdk.internal.graphql.data.ServerError
import com.netflix.nfgsdk.internal.graphql.data.fragment.LogIxAdapter

class SlotAdapters {
  object DeleteSlotAdapter : Adapter<ServerError.valueOf> {
    private val responseNames: List<String> = listOf(
      "ngpProgress_deleteSlot"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.valueOf {
      var _deleteSlot: ServerError.NetworkError? = null
      while (true) {
        // selectName matches by name, so the order of fields in the JSON does not matter; the loop
        // ends once it returns an index outside responseNames.
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the nested object so NetworkErrorAdapter can rewind over it, and
          // nullable() turns a JSON null into a null field instead of an error.
          0 -> _deleteSlot = NetworkErrorAdapter.obj(
            true
          ).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ServerError.valueOf(_deleteSlot)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ServerError.valueOf
    ) {
      writer.name("ngpProgress_deleteSlot")
      NetworkErrorAdapter.obj(
        true
      ).nullable().toJson(writer, customScalarAdapters, value.values())
    }
  }

  object NetworkErrorAdapter : Adapter<ServerError.NetworkError> {
    private val responseNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.NetworkError {
      var _slotConflictError: ServerError.NoConnectionError? = null
      var _deleteSlotSuccess: ServerError.AuthFailureError? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without __typename fails here with IllegalStateException, before any
      // type-specific field is read.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each possible type is read again from the start of the object
      reader.rewind()
      if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) {
        _slotConflictError = CurrentSnapshotAdapter.fromJson(reader, customScalarAdapters)
      }
      // The second rewind is needed even when the first branch ran, because CurrentSnapshotAdapter
      // has already consumed the object. For __typename NGPProgress_DeleteSlotSuccess the first
      // check fails, so _slotConflictError stays null and only SlotIdsAdapter fills a member.
      reader.rewind()
      if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        _deleteSlotSuccess = SlotIdsAdapter.fromJson(reader, customScalarAdapters)
      }
      return ServerError.NetworkError(
        __typename,
        _slotConflictError,
        _deleteSlotSuccess
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ServerError.NetworkError
    ) {
      // The type-specific adapters write their fields into this same object after __typename
      // instead of under a nested name. Null members are skipped, and a value with both members
      // set would emit both groups of fields.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      value.values()?.let { CurrentSnapshotAdapter.toJson(writer, customScalarAdapters, it) }
      value.valueOf()?.let { SlotIdsAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object CurrentSnapshotAdapter : Adapter<ServerError.NoConnectionError> {
    private val responseNames: List<String> = listOf(
      "currentSnapshot"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.NoConnectionError {
      var _currentSnapshot: ServerError.values? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // A missing or null currentSnapshot leaves the result holding null; obj(true) buffers
          // the object so SnapshotAdapter can rewind it.
          0 -> _currentSnapshot = SnapshotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ServerError.NoConnectionError(_currentSnapshot)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ServerError.NoConnectionError
    ) {
      writer.name("currentSnapshot")
      SnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
    }
  }

  object SnapshotAdapter : Adapter<ServerError.values> {
    private val responseNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.values {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Unlike NetworkErrorAdapter, no possibleTypes check is made here: whatever __typename
      // holds, the rewound object is always handed to LogIxAdapter.
      reader.rewind()
      val snapshot =
        LogIxAdapter.fromJson(reader, customScalarAdapters)
      return ServerError.values(
        __typename,
        snapshot
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ServerError.values
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      // LogIxAdapter's fields are written straight after __typename in the same object.
      LogIxAdapter.toJson(writer, customScalarAdapters, value.values())
    }
  }

  object SlotIdsAdapter : Adapter<ServerError.AuthFailureError> {
    private val responseNames: List<String> = listOf(
      "slotClientId",
      "lastSnapshotId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.AuthFailureError {
      var _slotClientId: String? = null
      var _lastSnapshotId: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // The first responseNames entry, slotClientId, maps to index 0 and the second,
          // lastSnapshotId, to index 1.
          0 -> _slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so if either is missing from the object, !! throws
      // NullPointerException.
      return ServerError.AuthFailureError(
        _slotClientId!!,
        _lastSnapshotId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ServerError.AuthFailureError
    ) {
      writer.name("slotClientId")
      // slotClientId is taken from AuthFailureError() and lastSnapshotId from JSONException(), and
      // both must be non-null.
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("lastSnapshotId")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    }
  }
}
