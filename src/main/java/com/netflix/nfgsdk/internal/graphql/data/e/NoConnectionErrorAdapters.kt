/*
 * Converts a nested leaderboard response between JSON and NoConnectionError model objects, in both
 * directions. LeaderboardAdapter reads the "ngpLeaderboard" key through LeaderboardTypeAdapter.
 * That adapter reads "__typename", rewinds, and only on an "NGPLeaderboard" match hands the object
 * to NamedEntriesAdapter. NamedEntriesAdapter reads "name" and passes "playerCentricEntries" to
 * EntriesConnectionAdapter. EntriesConnectionAdapter repeats the typename-then-rewind step and
 * passes the same object to a fragment adapter. Writing follows the same chain, with each inner
 * adapter adding keys to the object its caller opened.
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
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError

class NoConnectionErrorAdapters {

  object LeaderboardAdapter : Adapter<NoConnectionError.values> {
    /**
     * selectName gives the key's position in this list, so branch 0 handles "ngpLeaderboard";
     * reordering the list changes which branch runs.
     */
    private val names = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.values {
      var _ngpLeaderboard: NoConnectionError.JSONException? = null
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the nested object, which LeaderboardTypeAdapter needs because it
          // calls rewind; nullable turns a JSON null into a null field.
          0 -> _ngpLeaderboard = LeaderboardTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NoConnectionError.values(
          _ngpLeaderboard,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.values) {
      writer.name("ngpLeaderboard")
      // Through nullable, a null value is written as JSON null after the key.
      LeaderboardTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  object LeaderboardTypeAdapter : Adapter<NoConnectionError.JSONException> {
    private val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.JSONException {
      var _typename: String? = null
      // Stays null unless the typename check below passes.
      var _leaderboardType: NoConnectionError.valueOf? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type check needs the typename, so an object without "__typename" fails here rather
      // than parsing partially.
      if (_typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Read the object again to pick up the fields of the concrete type
      reader.rewind()
      // For example, "__typename": "NGPLeaderboard" passes and the rewound object is read again
      // for "name" and "playerCentricEntries"; any other typename leaves _leaderboardType null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), _typename)) {
        _leaderboardType = NamedEntriesAdapter.fromJson(reader, customScalarAdapters)
      }
      return NoConnectionError.JSONException(
          _typename,
          _leaderboardType,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.JSONException) {
      // No beginObject here: the obj wrapper in the caller opens the object, and
      // NamedEntriesAdapter adds its keys into that same object after "__typename".
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.values())
      val leaderboard = value.JSONException()
      // When null, only "__typename" is written for this object.
      if (leaderboard != null) {
        NamedEntriesAdapter.toJson(writer, customScalarAdapters, leaderboard)
      }
    }
  }

  object NamedEntriesAdapter : Adapter<NoConnectionError.valueOf> {
    private val names = listOf("name", "playerCentricEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.valueOf {
      var _name: String? = null
      var _playerCentricEntries: NoConnectionError.NetworkError? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because EntriesConnectionAdapter rewinds the reader; a JSON
          // null leaves the field null.
          1 -> _playerCentricEntries = EntriesConnectionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // "name" is required, so `!!` throws NullPointerException if the key never appeared, while
      // playerCentricEntries may be null.
      return NoConnectionError.valueOf(
          _name!!,
          _playerCentricEntries,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.valueOf) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("playerCentricEntries")
      // Writes JSON null when there are no entries.
      EntriesConnectionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.valueOf())
    }
  }

  object EntriesConnectionAdapter : Adapter<NoConnectionError.NetworkError> {
    private val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.NetworkError {
      var _typename: String? = null
      var _entries: com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing "__typename" is rejected, as in LeaderboardTypeAdapter.
      if (_typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Read the object again to pick up the fields of the concrete type
      reader.rewind()
      // A "__typename" of "NGPLeaderboard_EntriesConnection" passes; any other value leaves
      // _entries null.
      if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), _typename)) {
        // The fragment adapter gets the rewound reader, so it reads from the start of the same
        // object, which the "__typename" loop already went through.
        _entries = com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.AuthFailureError.fromJson(reader, customScalarAdapters)
      }
      return NoConnectionError.NetworkError(
          _typename,
          _entries,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.NetworkError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.values())
      val entries = value.valueOf()
      if (entries != null) {
        // Fragment keys are written into the object that already holds "__typename".
        com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.AuthFailureError.toJson(writer, customScalarAdapters, entries)
      }
    }
  }
}
