/*
 * Holds a network response's status code, body, headers and retry flag, and nests Apollo adapters
 * that convert a GraphQL leaderboard result between JSON and LeaderboardData models. Reading
 * starts at NgpLeaderboardAdapter, which hands the "ngpLeaderboard" object to
 * NgpLeaderboardTypeAdapter. That adapter reads __typename, rewinds, and on a type match passes
 * the same object to LeaderboardDetailsAdapter, which reads name and currentPlayerEntry through
 * LeaderboardEntryAdapter, which in turn defers to Request.LeaderboardEntryAdapter. Writing walks
 * the same chain in the same order, and the obj(true) wrappers buffer each nested object so the
 * rewinds can work.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request
import com.netflix.nfgsdk.internal.graphql.data.JSONException as LeaderboardData

class JSONException (
    
    @JvmField var statusCode : Int = 0, 
    @JvmField var body : ByteArray? = null, 
    @JvmField var headers : Map<String, String>? = null,
    @JvmField var retryable : Boolean = false
){

    /**
     * Sets statusCode to 200 and retryable to false for callers that only have a body and headers.
     */
    constructor(body : ByteArray?, headers : Map<String, String>?) :this(200, body, headers, false) 

    companion object { 

        // Intentionally a no-op.
        @JvmStatic
        fun logError(e: Throwable?, m: String?, vararg args: Any?) {
        
        }
    }

    object NgpLeaderboardAdapter : Adapter<LeaderboardData.NetworkError> {
        private val names = listOf("ngpLeaderboard")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.NetworkError = read(reader, customScalarAdapters = customScalarAdapters)

        /**
         * Fields are matched by their index in names, and any result from selectName other than 0
         * ends the loop.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.NetworkError {
            var ngpLeaderboard: LeaderboardData.AuthFailureError? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers this nested object so NgpLeaderboardTypeAdapter can rewind
                    // it, and nullable() turns a JSON null into a null field.
                    0 -> ngpLeaderboard = NgpLeaderboardTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If the key never appears, ngpLeaderboard stays null and no error is raised.
            return LeaderboardData.NetworkError(
                ngpLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.NetworkError) = write(writer, customScalarAdapters = customScalarAdapters, value = value)

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.NetworkError) {
            writer.name("ngpLeaderboard")
            // The key is always written, and a null value is written as JSON null through
            // nullable().
            NgpLeaderboardTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object NgpLeaderboardTypeAdapter : Adapter<LeaderboardData.AuthFailureError> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.AuthFailureError = read(reader, customScalarAdapters = customScalarAdapters)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.AuthFailureError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    // The first pass reads only __typename, and the loop ends once selectName
                    // returns anything other than 0.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename is fatal here, unlike the optional fields, because the type
            // check below depends on it.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // Rewinding returns the reader to the start of the same object so
            // LeaderboardDetailsAdapter can read its fields. This only works on the buffered
            // reader that obj(true) supplies in NgpLeaderboardAdapter.
            reader.rewind()
            // For example, a __typename of "NGPLeaderboard" gives the details read below, while
            // any type outside that possible-type set leaves them null.
            val ngpLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                LeaderboardDetailsAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            return LeaderboardData.AuthFailureError(
                __typename,
                ngpLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.AuthFailureError) = write(writer, customScalarAdapters = customScalarAdapters, value = value)

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            // The details are written into the same JSON object right after __typename, not under
            // a key of their own, which mirrors how read takes them from the rewound object.
            if (value.AuthFailureError() != null) {
                LeaderboardDetailsAdapter.write(writer, customScalarAdapters, value.AuthFailureError()!!)
            }
        }
    }

    object LeaderboardDetailsAdapter : Adapter<LeaderboardData.valueOf> {
        private val names = listOf("name", "currentPlayerEntry")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.valueOf = read(reader, customScalarAdapters = customScalarAdapters)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.valueOf {
            var name: String? = null
            var currentPlayerEntry: LeaderboardData.JSONException_2? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // This is buffered with obj(true) because LeaderboardEntryAdapter also rewinds
                    // after reading __typename.
                    1 -> currentPlayerEntry = LeaderboardEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name!! throws a NullPointerException if "name" is absent or null, while
            // currentPlayerEntry may be null.
            return LeaderboardData.valueOf(
                name!!,
                currentPlayerEntry
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.valueOf) = write(writer, customScalarAdapters = customScalarAdapters, value = value)

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.valueOf) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            writer.name("currentPlayerEntry")
            // A null entry is written as JSON null under "currentPlayerEntry".
            LeaderboardEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    object LeaderboardEntryAdapter : Adapter<LeaderboardData.JSONException_2> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.JSONException_2 = read(reader, customScalarAdapters = customScalarAdapters)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.JSONException_2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without __typename the entry cannot be classified, so reading fails with
            // IllegalStateException.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // This rewinds the buffered entry object so the fragment adapter sees all of its
            // fields from the start.
            reader.rewind()
            // For example, a __typename of "NGPLeaderboard_Entry" delegates to the fragment
            // adapter, and any other type yields a null fragment.
            val errorAuthFailure = if (possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
                Request.LeaderboardEntryAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            return LeaderboardData.JSONException_2(
                __typename,
                errorAuthFailure
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.JSONException_2) = write(writer, customScalarAdapters = customScalarAdapters, value = value)

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.JSONException_2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            // The fragment fields are written flat into the same object after __typename, and only
            // when present.
            if (value.JSONException() != null) {
                Request.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, value.JSONException()!!)
            }
        }
    }
}
