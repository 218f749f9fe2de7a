/*
 * Converts the ResourceLocationType fragment between JSON and objects, reading a required
 * __typename and a nullable value by name. Both directions work inside an object that the caller
 * has already opened, since neither begins nor ends one itself.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class VolleyError {
    // Adapter for deserializing [Request.ResourceLocationType] from a [JsonReader].
    object ResourceLocationTypeAdapter : Adapter<Request.ResourceLocationType> {
        /**
         * Indexes 0 and 1 in this list match the branches of the when in fromJson.
         */
        private val names = listOf("__typename", "value")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType {
            var typename: String? = null
            var value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter turns a JSON null into a null value instead of
                    // failing.
                    1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            
            // A missing __typename makes the !! throw NullPointerException, while a missing value
            // simply stays null.
            return Request.ResourceLocationType(
                typename = typename!!,
                value = value,
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // value is always written, as JSON null when it is null, so the output always has both
            // fields.
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
