/*
 * Converts the account fragment between Apollo JSON and values. AccountFieldsAdapter handles
 * ownerGuid and the profiles array, and passes each array entry to ProfileAdapter. ProfileAdapter
 * reads an entry twice: first for __typename, then, after a rewind, through
 * ProfileFragmentAdapters.ProfileAdapter for the getLogTag fields. When writing, it puts both sets
 * of keys into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.values as AccountFields

class AccountFieldsAdapters {
    object AccountFieldsAdapter : Adapter<AccountFields> {
        /**
         * Key order here fixes the indexes matched in readAccountFields: 0 is ownerGuid, 1 is
         * profiles.
         */
        private val RESPONSE_NAMES = listOf("ownerGuid", "profiles")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readAccountFields(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountFields) = writeAccountFields(writer, customScalarAdapters, value)

        fun readAccountFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFields {
            var ownerGuid: String? = null
            var profiles: List<AccountFields.AuthFailureError>? = null

            // The loop runs until selectName finds no further listed key, so keys may arrive in
            // any order and unlisted ones are skipped.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each profile object before ProfileAdapter sees it, which
                    // is what lets readProfile rewind; list() applies this to every array element.
                    1 -> profiles = ProfileAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing ownerGuid or profiles key leaves the variable null, so !! throws here
            // rather than building a partial value.
            return AccountFields(ownerGuid = ownerGuid!!, profiles = profiles!!)
        }

        fun writeAccountFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountFields) {
            writer.name("ownerGuid")
            StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)

            writer.name("profiles")
            ProfileAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.profiles)
        }
    }

    object ProfileAdapter : Adapter<AccountFields.AuthFailureError> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readProfile(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountFields.AuthFailureError) = writeProfile(writer, customScalarAdapters, value)

        /**
         * Example: for {"__typename":"Profile",...} the first pass keeps "Profile" and skips the
         * other keys, then the rewind hands the whole object to the fragment adapter.
         */
        fun readProfile(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFields.AuthFailureError {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (__typename == null)
                throw IllegalStateException("__typename was not found")

            // Read the same object again for the fragment's own fields
            reader.rewind()

            // Reads the rewound object from its start, so the fragment adapter sees __typename and
            // every other key again.
            val profileFields: getLogTag = ProfileFragmentAdapters.ProfileAdapter.fromJson(reader, customScalarAdapters)

            return AccountFields.AuthFailureError(__typename = __typename, profileFields = profileFields)
        }

        fun writeProfile(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountFields.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No name is written first: the fragment's fields land in the same object right after
            // __typename.
            ProfileFragmentAdapters.ProfileAdapter.toJson(writer, customScalarAdapters, value.profileFields)
        }
    }
}
