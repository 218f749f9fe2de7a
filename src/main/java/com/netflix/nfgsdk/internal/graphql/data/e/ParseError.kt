/*
 * Converts a GraphQL response with an ngpLeaderboard field between JSON and the Leaderboard,
 * NgpLeaderboard, Entries and MoreEntries types imported from the values package.
 * LeaderboardAdapter passes ngpLeaderboard to LeaderboardTypeAdapter. That adapter reads
 * __typename first, rewinds the buffered object and, when the type matches NGPLeaderboard, has
 * EntriesAdapter read name and moreEntries from it. FragmentAdapter reads the __typename of
 * moreEntries, rewinds and hands the whole object to LeaderboardEntriesFragmentAdapter. Writing
 * follows the same chain and field order, with inline and fragment fields merged into the parent
 * object rather than nested.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.AuthFailureError as LeaderboardEntriesFragmentAdapter
import com.netflix.nfgsdk.internal.graphql.data.values.AuthFailureError as Entries
import com.netflix.nfgsdk.internal.graphql.data.values.NetworkError as NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.values.valueOf as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.values.values_2 as MoreEntries

class ParseError {

    object LeaderboardAdapter : Adapter<Leaderboard> {
        private val RESPONSE_NAMES = listOf("ngpLeaderboard")

        /**
         * Reads until selectName reports no further listed field; a missing ngpLeaderboard yields
         * a Leaderboard holding null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
            var ngpLeaderboard: NgpLeaderboard? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffering through obj(true) is what lets LeaderboardTypeAdapter rewind and
                    // read this object twice.
                    0 -> ngpLeaderboard = LeaderboardTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Leaderboard(ngpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Leaderboard) {
            writer.name("ngpLeaderboard")
            LeaderboardTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    object LeaderboardTypeAdapter : Adapter<NgpLeaderboard> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
            var typename: String? = null
            var entries: Entries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws IllegalStateException when the object carries no __typename.
            check(typename != null) {
                "__typename was not found"
            }
            // Rewinding lets the second pass read fields that appeared either before or after
            // __typename in the JSON.
            reader.rewind()
            // check for fragment type conditions
            run {
                // Only a typename satisfying the NGPLeaderboard condition fills entries; otherwise
                // entries stays null and toJson later writes just __typename.
                if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
                    entries = EntriesAdapter.fromJson(reader, customScalarAdapters)
                }
            }
            return NgpLeaderboard(
                    typename,
                    entries
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            value.AuthFailureError()?.let { EntriesAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    object EntriesAdapter : Adapter<Entries> {
        private val RESPONSE_NAMES = listOf("name", "moreEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entries {
            var name: String? = null
            var moreEntries: MoreEntries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // moreEntries may be absent or null, but name may not, since name!! below
                    // throws NullPointerException.
                    1 -> moreEntries = FragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Entries(
                    name!!,
                    moreEntries
            )
        }

        /**
         * Both fields are written every time, moreEntries as JSON null when the value holds none.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entries) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            writer.name("moreEntries")
            FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    object FragmentAdapter : Adapter<MoreEntries> {
        private val RESPONSE_NAMES = listOf("__typename")

        /**
         * Every moreEntries object goes whole to the fragment adapter once __typename has been
         * found, with no type condition.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntries {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(typename != null) {
                "__typename was not found"
            }
            reader.rewind()
            // The fragment adapter runs inside the constructor arguments, after the typename check
            // and the rewind, so it reads from the start of the object.
            return MoreEntries(
                    typename,
                    LeaderboardEntriesFragmentAdapter.fromJson(reader, customScalarAdapters)
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            // Fragment fields follow __typename in the same object, in the order fromJson expects
            // to read them back.
            LeaderboardEntriesFragmentAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }
}
