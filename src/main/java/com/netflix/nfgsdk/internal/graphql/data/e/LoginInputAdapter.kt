/*
 * Serializes a login input object as three fields in a fixed order: ssoToken, avatarDimension and
 * locale. Any attempt to read one back is refused with IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.c.b.ParseError
import com.netflix.nfgsdk.internal.graphql.data.logVx

object LoginInputAdapter : Adapter<logVx> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):logVx {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVx) {
        writeLoginInput(writer, customScalarAdapters, value)
    }

    /**
     * Expects the caller to open the surrounding object. ssoToken goes through StringAdapter,
     * which takes a non-null String. locale uses NullableStringAdapter, so a null locale is
     * written as JSON null rather than left out.
     */
    fun writeLoginInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVx) {
        writer.name("ssoToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
        writer.name("avatarDimension")
        // avatarDimension uses the same ParseError adapter from c.b as AvatarDimensionAdapter.
        ParseError.toJson(writer, customScalarAdapters, value.avatarDimension)
        writer.name("locale")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
    }
}
