/*
 * Converts a GraphQL response holding an ngpLeaderboard field between JSON and the Leaderboard,
 * NgpLeaderboard, Entries and MoreEntries types, and also tracks one gameplay session and logs its
 * events. On reading, LeaderboardAdapter hands the ngpLeaderboard object to
 * LeaderboardTypeAdapter. That adapter reads __typename, rewinds, and lets EntriesAdapter read
 * name and moreEntries from the same object when the type matches NGPLeaderboard. FragmentAdapter
 * does the same rewind before passing moreEntries to LeaderboardEntriesFragmentAdapter, and
 * writing walks the same chain in the same order. The session methods share sessionId and
 * startTime, so startGameplay must run before stopGameplay for a non-zero duration.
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
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.util.NoConnectionError as TimeUtil
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.JSONException as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NetworkError as MoreEntries
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.valueOf as NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.values as Entries
import com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError.AuthFailureError as LeaderboardEntriesFragmentAdapter
import java.util.UUID

class NoConnectionError {

    /**
     * Reads and writes the top-level object, whose only field kept is ngpLeaderboard; a null there
     * stays null in the result.
     */
    object LeaderboardAdapter : Adapter<Leaderboard> {
        private val RESPONSE_NAMES = listOf("ngpLeaderboard")

        /**
         * Loops until selectName returns an index outside RESPONSE_NAMES, which ends the object,
         * so no other field is kept; if ngpLeaderboard never appears the result holds null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
            var ngpLeaderboard: NgpLeaderboard? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so LeaderboardTypeAdapter can rewind
                    // inside it, and nullable() lets a JSON null through as null.
                    0 -> ngpLeaderboard = LeaderboardTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Leaderboard(ngpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Leaderboard) {
            writer.name("ngpLeaderboard")
            // The field name is always written, with a JSON null through nullable() when the value
            // holds none.
            LeaderboardTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Reads the polymorphic ngpLeaderboard object, where __typename decides whether the inline
     * fields are parsed at all.
     */
    object LeaderboardTypeAdapter : Adapter<NgpLeaderboard> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
            var typename: String? = null
            var entries: Entries? = null
            // The first pass looks only for __typename, because the type condition below needs it
            // before any other field is read.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException with this message, even if other
            // fields are present.
            check(typename != null) {
                "__typename was not found"
            }
            // Returns to the start of the buffered object so EntriesAdapter can read name and
            // moreEntries that the first pass skipped; the buffering from obj(true) in
            // LeaderboardAdapter is what gives the rewind a start to return to.
            reader.rewind()
            // check for fragment type conditions
            run {
                // entries is filled only when the typename satisfies the NGPLeaderboard condition:
                // a typename of NGPLeaderboard yields entries, any other type leaves entries null.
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
            // Entries fields go into the same JSON object as __typename, not a nested one,
            // matching how fromJson reads them; when the value is null only __typename is written.
            value.JSONException()?.let { EntriesAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads fields from the object LeaderboardTypeAdapter already has open; it neither begins nor
     * ends an object itself.
     */
    object EntriesAdapter : Adapter<Entries> {
        private val RESPONSE_NAMES = listOf("name", "moreEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entries {
            var name: String? = null
            var moreEntries: MoreEntries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> moreEntries = FragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name!! throws NullPointerException when name was absent or null, while moreEntries
            // may stay null.
            return Entries(
                    name!!,
                    moreEntries
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entries) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            writer.name("moreEntries")
            FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
        }
    }

    object FragmentAdapter : Adapter<MoreEntries> {
        private val RESPONSE_NAMES = listOf("__typename")

        /**
         * Same two-pass pattern as LeaderboardTypeAdapter, except that no type condition is
         * checked: the whole object always goes to the fragment adapter after the rewind.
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
            val fragment = LeaderboardEntriesFragmentAdapter.fromJson(reader, customScalarAdapters)
            return MoreEntries(
                    typename,
                    fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            // The fragment's fields follow __typename inside the same object.
            LeaderboardEntriesFragmentAdapter.toJson(writer, customScalarAdapters, value.valueOf())
        }
    }

    // Game session tracking
    private var sessionId: String? = null

    /**
     * Zero means no session has started yet; every elapsed calculation treats a startTime of 0 or
     * less as a zero duration.
     */
    private var startTime: Long = 0

    /**
     * Takes a start value from TimeUtil.AuthFailureError() and a fresh random UUID as the session
     * id, then logs GameplayStart with that id.
     */
    fun startGameplay() {
        startTime = TimeUtil.AuthFailureError()
        sessionId = UUID.randomUUID().toString()

        // Logged after startTime and sessionId are set.
        Logger.logEvent(GameplayStart(sessionId) as DiscreteEvent)
        val elapsed = if (startTime > 0) TimeUtil.AuthFailureError() - startTime else 0L
    }

    /**
     * Logs GameplayStop with the difference from the start value, for example 4000 minus 1000
     * gives 3000, then clears the id. startTime is not reset, so a second stop without a new start
     * still measures from the old start and sends a null id.
     */
    fun stopGameplay() {
        val duration = if (startTime > 0) TimeUtil.AuthFailureError() - startTime else 0L

        Logger.logEvent(GameplayStop(duration, sessionId) as DiscreteEvent)

        sessionId = null
    }

    /**
     * Logs AppHeartbeat whether or not a session is running.
     */
    fun sendHeartbeat() {
        Logger.logEvent(AppHeartbeat() as DiscreteEvent)

        val elapsed = if (startTime > 0) TimeUtil.AuthFailureError() - startTime else 0L
        if (elapsed > 0) {
            val duration = if (startTime > 0) TimeUtil.AuthFailureError() - startTime else 0L
        }
    }

    /**
     * Null before the first startGameplay and after each stopGameplay.
     */
    fun currentSessionId(): String? = sessionId
}
