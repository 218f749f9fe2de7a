/*
 * Reads and writes the nested JSON of an "ngpLeaderboard" result through four Apollo adapters that
 * call each other in a chain. The wrapper reads the nullable ngpLeaderboard field. The leaderboard
 * adapter reads __typename and reads name and topEntries only for an NGPLeaderboard object. The
 * entry adapter reads the __typename of topEntries, then hands the same object to the
 * ParseError.AuthFailureError fragment adapter. Each nested object goes through obj(true), which
 * buffers it so the __typename scan can be followed by rewind() and a second read from the
 * object's start. Writing walks the same chain from the outside in.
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
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType`
import com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError

class LeaderboardAdapters {
    object LeaderboardWrapperAdapter : Adapter<`Request$ResourceLocationType`.values> {
        /**
         * The loop below acts only on this name, at index 0 for selectName.
         */
        private val leaderboardNames = listOf(
                "ngpLeaderboard"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `Request$ResourceLocationType`.values = readLeaderboardWrapper(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `Request$ResourceLocationType`.values) = writeLeaderboardWrapper(writer, customScalarAdapters, value)

        fun readLeaderboardWrapper(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `Request$ResourceLocationType`.values {
            // Null when the key is missing or holds JSON null.
            var leaderboard: `Request$ResourceLocationType`.AuthFailureError? = null
            while (true) {
                when (reader.selectName(leaderboardNames)) {
                    // obj(true) buffers the object so that LeaderboardAdapter can rewind it after
                    // reading __typename.
                    0 -> leaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return `Request$ResourceLocationType`.values(
                    leaderboard = leaderboard
            )
        }

        /**
         * Writes into an object that is already open; a null leaderboard is written as JSON null.
         */
        fun writeLeaderboardWrapper(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: `Request$ResourceLocationType`.values
        ) {
            writer.name("ngpLeaderboard")
            LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
        }
    }

    object LeaderboardAdapter : Adapter<`Request$ResourceLocationType`.AuthFailureError> {
        private val typenameNames = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `Request$ResourceLocationType`.AuthFailureError = readLeaderboard(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `Request$ResourceLocationType`.AuthFailureError) = writeLeaderboard(writer, customScalarAdapters, value)

        fun readLeaderboard(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `Request$ResourceLocationType`.AuthFailureError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(typenameNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails with IllegalStateException before any fragment data is
            // read.
            check(__typename != null) {
                "__typename was not found"
            }
            // Rewinding to the object's start lets readLeaderboardData find name and topEntries
            // even when they appear before __typename in the JSON.
            reader.rewind()
            // The inline fragment is only read when the object is an NGPLeaderboard.
            val leaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) LeaderboardDataAdapter.readLeaderboardData(reader, customScalarAdapters) else null
            // Example: {"__typename":"NGPLeaderboard","name":"x"} gives leaderboard with name "x"
            // and null topEntries, while any other __typename gives leaderboard = null.
            return `Request$ResourceLocationType`.AuthFailureError(
                    __typename = __typename,
                    leaderboard = leaderboard
            )
        }

        /**
         * Fragment fields are written only when leaderboard is non-null, so an object that is not
         * an NGPLeaderboard is written with just __typename.
         */
        fun writeLeaderboard(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `Request$ResourceLocationType`.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.leaderboard != null) {
                LeaderboardDataAdapter.writeLeaderboardData(writer, customScalarAdapters, value.leaderboard)
            }
        }
    }

    object LeaderboardDataAdapter : Adapter<`Request$ResourceLocationType`.valueOf> {
        /**
         * selectName returns 0 for name and 1 for topEntries, which matches the when branches
         * below.
         */
        private val dataNames = listOf(
                "name",
                "topEntries"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `Request$ResourceLocationType`.valueOf = readLeaderboardData(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `Request$ResourceLocationType`.valueOf) = writeLeaderboardData(writer, customScalarAdapters, value)

        fun readLeaderboardData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `Request$ResourceLocationType`.valueOf {
            var name: String? = null
            var topEntries: `Request$ResourceLocationType`.JSONException? = null
            while (true) {
                when (reader.selectName(dataNames)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> topEntries = EntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing name makes the !! throw NullPointerException, while topEntries may stay
            // null.
            return `Request$ResourceLocationType`.valueOf(
                    name = name!!,
                    topEntries = topEntries
            )
        }

        /**
         * Always writes both keys; topEntries is written as JSON null when it is null.
         */
        fun writeLeaderboardData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `Request$ResourceLocationType`.valueOf) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("topEntries")
            EntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
        }
    }

    /**
     * Reads a topEntries object in two passes like LeaderboardAdapter, but the fragment is read
     * whatever the __typename is.
     */
    object EntryAdapter : Adapter<`Request$ResourceLocationType`.JSONException> {
        private val typenameNames = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):`Request$ResourceLocationType`.JSONException = readEntry(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:`Request$ResourceLocationType`.JSONException) = writeEntry(writer, customScalarAdapters, value)

        fun readEntry(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):`Request$ResourceLocationType`.JSONException {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(typenameNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If __typename is absent, this fails with IllegalStateException and the fragment is
            // never read.
            check(__typename != null) {
                "__typename was not found"
            }
            // The fragment adapter reads the same object again from its start.
            reader.rewind()
            val fragment = ParseError.AuthFailureError.fromJson(reader, customScalarAdapters)
            return `Request$ResourceLocationType`.JSONException(
                    __typename = __typename,
                    fragment = fragment
            )
        }

        fun writeEntry(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:`Request$ResourceLocationType`.JSONException) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same object, right after __typename.
            ParseError.AuthFailureError.toJson(writer, customScalarAdapters, value.fragment)
        }
    }
}
