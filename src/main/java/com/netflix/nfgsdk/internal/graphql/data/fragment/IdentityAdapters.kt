/*
 * Converts an identity between Apollo JSON and values through three nested adapters.
 * IdentityAdapter reads id and an optional publicIdentity, PublicIdentityAdapter reads __typename
 * and an optional handle, and HandleAdapter reads the nullable fullHandle. Each reader collects
 * fields in any order until selectName finds no further listed key, skipping unlisted keys, then
 * builds its value. Each writer emits its keys in a fixed order and hands nested objects to the
 * next adapter down.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.logI as Identity

class IdentityAdapters {
    object IdentityAdapter : Adapter<Identity> {
        /**
         * Index 0 maps to id and 1 to publicIdentity in readIdentity's when.
         */
        private val RESPONSE_NAMES = listOf("id", "publicIdentity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readIdentity(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Identity) = writeIdentity(writer, customScalarAdapters, value)


        fun readIdentity(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Identity {
            var id: String? = null
            var publicIdentity: Identity.PublicIdentity? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a null publicIdentity without calling
                    // PublicIdentityAdapter, and obj() wraps the nested object without buffering,
                    // since nothing here rewinds.
                    1 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id must be present, or !! throws. publicIdentity stays null both when absent and
            // when JSON null: {"id":"a","publicIdentity":null} gives id "a" and no public
            // identity.
            return Identity(id = id!!, publicIdentity = publicIdentity)
        }

        fun writeIdentity(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Identity) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("publicIdentity")
            // nullable() writes a JSON null when publicIdentity is null.
            PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
        }
    }

    object PublicIdentityAdapter : Adapter<Identity.PublicIdentity> {
        private val RESPONSE_NAMES = listOf("__typename", "handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readPublicIdentity(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Identity.PublicIdentity) = writePublicIdentity(writer, customScalarAdapters, value)

        fun readPublicIdentity(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Identity.PublicIdentity {
            var __typename: String? = null
            var handle: Identity.Handle? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Uses the same nullable wrapping as publicIdentity, so a null handle never
                    // reaches HandleAdapter.
                    1 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required here, while handle may be absent.
            return Identity.PublicIdentity(__typename = __typename!!, handle = handle)
        }

        fun writePublicIdentity(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Identity.PublicIdentity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object HandleAdapter : Adapter<Identity.Handle> {
        private val RESPONSE_NAMES = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readHandle(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Identity.Handle) = writeHandle(writer, customScalarAdapters, value)

        fun readHandle(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Identity.Handle {
            var fullHandle: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts a JSON null, so fullHandle stays null either
                    // way: when the value is null or the key is missing.
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Identity.Handle(fullHandle = fullHandle)
        }

        /**
         * Always writes the fullHandle key, as null when the value is null.
         */
        fun writeHandle(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Identity.Handle) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }
}
