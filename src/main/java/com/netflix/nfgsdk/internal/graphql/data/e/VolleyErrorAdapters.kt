/*
 * Reads and writes Apollo JSON for a nested response rooted at the ngpProgress_saveSlot field,
 * with one adapter object per level. NetworkErrorAdapter reads that field through
 * JSONExceptionAdapter, which picks inline fragments by __typename. A slot-conflict type continues
 * into RequestAdapter and AuthFailureErrorAdapter, while a save-success type continues into
 * NoConnectionErrorAdapter, ServerErrorAdapter and ValuesAdapter. Levels that branch on __typename
 * first scan the object for it, then rewind and read the same object again, so they rely on their
 * parent buffering them through obj(true). Writing mirrors reading: each write emits field names
 * and values into an object whose braces are opened and closed by obj() or by the caller.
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
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.fragment.LogIxAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.logIx

/**
 * Each fromJson and toJson below only delegates to the read and write pair of the same adapter
 * object.
 */
object VolleyErrorAdapters {
    object NetworkErrorAdapter : Adapter<VolleyError.NetworkError> {
        /**
         * selectName returns 0 when the reader is positioned at ngpProgress_saveSlot, which is the
         * only case the loop handles.
         */
        private val names = listOf("ngpProgress_saveSlot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NetworkError {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NetworkError) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NetworkError {
            var ngpProgressSaveSlot: VolleyError.JSONException? = null

            // The loop stops on any selectName result other than 0, so a missing field leaves the
            // value null rather than failing.
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the nested object so JSONExceptionAdapter can rewind it,
                    // and nullable() turns a JSON null into a null field.
                    0 -> ngpProgressSaveSlot = JSONExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return VolleyError.NetworkError(ngpProgressSaveSlot)
        }

        /**
         * Writes only the field name and value, not the braces; the enclosing object is opened and
         * closed by the caller.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NetworkError) {
            writer.name("ngpProgress_saveSlot")
            JSONExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object JSONExceptionAdapter : Adapter<VolleyError.JSONException> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.JSONException {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.JSONException) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Reads the same object up to three times: once to find __typename, then once more for
         * each inline fragment whose type condition matches.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.JSONException {
            var typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without a __typename the fragments cannot be chosen, so a missing one throws
            // IllegalStateException here.
            check(typename != null) { "__typename was not found" }

            // Each inline fragment is read from the start of the object, depending on the concrete type
            reader.rewind()
            // For example, typename NGPProgress_SlotConflictError yields a Request here and null
            // for slot below, NGPProgress_SaveSlotSuccess yields the reverse, and any other
            // typename leaves both null.
            val currentSnapshot = if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), typename)) RequestAdapter.read(reader, customScalarAdapters) else null

            // Rewind again because the previous fragment read may have consumed the object's
            // fields.
            reader.rewind()
            val slot = if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(customScalarAdapters.variables(), typename)) NoConnectionErrorAdapter.read(reader, customScalarAdapters) else null

            return VolleyError.JSONException(
                    typename,
                    currentSnapshot,
                    slot
            )
        }

        /**
         * Fragment fields are written into the same object after __typename, so a null fragment
         * adds no fields at all.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.JSONException) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

            if (value.valueOf() != null) {
                RequestAdapter.write(writer, customScalarAdapters, value.valueOf()!!)

            }
            if (value.NetworkError() != null) {
                NoConnectionErrorAdapter.write(writer, customScalarAdapters, value.NetworkError()!!)

            }
        }
    }

    object RequestAdapter : Adapter<VolleyError.Request> {
        private val names = listOf("currentSnapshot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.Request {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.Request) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * currentSnapshot stays null when the field is absent or is JSON null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.Request {
            var currentSnapshot: VolleyError.AuthFailureError? = null

            while (true) {
                when (reader.selectName(names)) {
                    // Buffered for the same reason as above, since AuthFailureErrorAdapter rewinds
                    // after it finds __typename.
                    0 -> currentSnapshot = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return VolleyError.Request(currentSnapshot)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.Request) {
            writer.name("currentSnapshot")
            AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.valueOf())
        }
    }

    object AuthFailureErrorAdapter : Adapter<VolleyError.AuthFailureError> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.AuthFailureError {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.AuthFailureError) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Reads __typename, then rewinds and hands the whole object to LogIxAdapter, which reads
         * the fragment fields it needs from the start.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.AuthFailureError {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException before the fragment is read.
            check(__typename != null) { "__typename was not found" }

            reader.rewind()
            val fragment: logIx = LogIxAdapter.fromJson(reader, customScalarAdapters)

            return VolleyError.AuthFailureError(
                    __typename,
                    fragment
            )
        }

        /**
         * The fragment's fields follow __typename directly inside the same object, with no nested
         * object around them.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            LogIxAdapter.toJson(writer, customScalarAdapters, value.values())
        }
    }

    object NoConnectionErrorAdapter : Adapter<VolleyError.NoConnectionError> {
        private val names = listOf("slot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NoConnectionError {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NoConnectionError) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Unlike the levels above, slot is required: if the field is absent, slot!! throws
         * NullPointerException.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NoConnectionError {
            var slot: VolleyError.ServerError? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj() without buffering is enough here, since ServerErrorAdapter reads its
                    // fields once and never rewinds.
                    0 -> slot = ServerErrorAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return VolleyError.NoConnectionError(slot!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NoConnectionError) {
            writer.name("slot")
            ServerErrorAdapter.obj().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object ServerErrorAdapter : Adapter<VolleyError.ServerError> {
        /**
         * selectName returns 0 for slotClientId and 1 for currentSnapshot, so the two fields may
         * arrive in either order.
         */
        private val names = listOf("slotClientId", "currentSnapshot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.ServerError {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.ServerError) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Both fields are required; if either is missing, the whole object is still scanned before
         * a !! below throws NullPointerException.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.ServerError {
            var slotClientId: String? = null
            var currentSnapshot: VolleyError.values? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered because ValuesAdapter rewinds to read its fragment from the start
                    // of the object.
                    1 -> currentSnapshot = ValuesAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return VolleyError.ServerError(
                    slotClientId!!,
                    currentSnapshot!!
            )
        }

        /**
         * The string from JSONException() goes under slotClientId, and the object from
         * NetworkError() goes under currentSnapshot.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.ServerError) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

            writer.name("currentSnapshot")
            ValuesAdapter.obj(true).toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    object ValuesAdapter : Adapter<VolleyError.values> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.values {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.values) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Same pattern as AuthFailureErrorAdapter: scan for __typename, require it, rewind, then
         * read the fragment from the start.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.values {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(__typename != null) { "__typename was not found" }

            reader.rewind()
            val fragment: logIx = LogIxAdapter.fromJson(reader, customScalarAdapters)

            return VolleyError.values(
                    __typename,
                    fragment
            )
        }

        /**
         * Here values() supplies the __typename string, and JSONException() supplies the fragment
         * whose fields are written after it.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.values) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            LogIxAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        }
    }
}
