/*
 * Reads and writes the JSON of an object with one nullable "account" field, using two Apollo
 * adapters. AccountAdapter reads the outer object and passes the nested value to
 * NetworkErrorAdapter. It wraps that adapter in obj(true), which buffers the nested object.
 * NetworkErrorAdapter first scans the object for "__typename", then rewinds and lets
 * AccountFieldsAdapters.AccountFieldsAdapter read the same object again for the fragment fields;
 * the buffering is what makes this second pass possible. Writing follows the same path: __typename
 * first, then the fragment fields in the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.logIx

class AccountAdapters {

    object NetworkErrorAdapter : Adapter<logIx.NetworkError> {
        /**
         * The loop below acts only on this name, at index 0 for selectName.
         */
        private val typenameNames = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):logIx.NetworkError = readNetworkError(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:logIx.NetworkError) = writeNetworkError(writer, customScalarAdapters, value)

        fun readNetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):logIx.NetworkError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(typenameNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If no __typename was read, this throws IllegalStateException with this message and
            // builds no result.
            check(__typename != null) {
                "__typename was not found"
            }
            // The fragment adapter reads the same object again from its start.
            reader.rewind()
            val fragment = AccountFieldsAdapters.AccountFieldsAdapter.fromJson(reader, customScalarAdapters)
            return logIx.NetworkError(
                    __typename = __typename,
                    accountFields = fragment
            )
        }

        /**
         * Writes into an object the caller has already opened. The fragment's fields follow
         * __typename at the same level, not under a nested key.
         */
        fun writeNetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:logIx.NetworkError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AccountFieldsAdapters.AccountFieldsAdapter.toJson(writer, customScalarAdapters, value.accountFields)
        }
    }

    object AccountAdapter : Adapter<logIx.JSONException> {
        private val accountNames = listOf(
                "account"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):logIx.JSONException = readAccount(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:logIx.JSONException) = writeAccount(writer, customScalarAdapters, value)

        fun readAccount(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):logIx.JSONException {
            // Stays null when the key is absent or holds JSON null, because the adapter is wrapped
            // in nullable().
            var account:logIx.NetworkError? = null
            while (true) {
                when (reader.selectName(accountNames)) {
                    // obj(true) buffers the nested object so that readNetworkError can rewind it
                    // after the __typename scan.
                    0 -> account = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return logIx.JSONException(
                    account = account
            )
        }

        fun writeAccount(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:logIx.JSONException) {
            writer.name("account")
            // A null account is written as JSON null through the nullable() wrapper.
            NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
        }
    }
}
