/*
 * Converts a pagination record, two booleans and two optional cursors, between Apollo JSON and
 * values. readPageInfo gathers the four keys in any order and requires both booleans.
 * writePageInfo emits all four keys in a fixed order and writes null cursors as JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError as PageInfo

class PageInfoAdapters {
    object PageInfoAdapter : Adapter<PageInfo> {
        /**
         * Position in this list is the index readPageInfo switches on: 0 is hasNextPage, through 3
         * for endCursor.
         */
        private val RESPONSE_NAMES = listOf("hasNextPage", "hasPreviousPage", "startCursor", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readPageInfo(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) = writePageInfo(writer, customScalarAdapters, value)

        fun readPageInfo(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null
            var startCursor: String? = null
            var endCursor: String? = null

            while (true) {
                // Example: {"hasNextPage":true,"hasPreviousPage":false,"endCursor":"c1"} sets
                // indexes 0, 1 and 3; startCursor is never assigned and stays null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing boolean throws at !!, whereas missing cursors become null; the example
            // above yields PageInfo(true, false, null, "c1").
            return PageInfo(hasNextPage = hasNextPage!!, hasPreviousPage = hasPreviousPage!!, startCursor = startCursor, endCursor = endCursor)
        }

        /**
         * Writes only name/value pairs, so the caller opens and closes the object; startCursor and
         * endCursor are always written, null or not.
         */
        fun writePageInfo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }
}
