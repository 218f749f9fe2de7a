/*
 * Serializes an input object of type logIx that has one field, "avatarDimension", written through
 * the ParseError adapter from c.b. This type is only sent, never read.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.c.b.ParseError
import com.netflix.nfgsdk.internal.graphql.data.logIx

object AvatarDimensionAdapter : Adapter<logIx> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logIx {
        // Reading is never supported, so every call throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logIx) {
        writeAvatarDimension(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the name and value pair and never opens or closes the surrounding object itself.
     */
    fun writeAvatarDimension(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logIx) {
        writer.name("avatarDimension")
        ParseError.toJson(writer, customScalarAdapters, value.avatarDimension)
    }
}
