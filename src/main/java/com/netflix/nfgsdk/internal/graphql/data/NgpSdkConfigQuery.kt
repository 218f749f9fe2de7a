/*
 * Defines a GraphQL query with no variables that asks the server for one nullable flag under
 * ngpSdkConfig. The adapter from send.SdkConfigAdapter parses responses into valueOf, whose
 * ngpSdkConfig holds a NetworkError carrying that flag. The companion's decode produces the root
 * field's name at call time, under a shared lock, because its loop index lives in a shared static
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.Platform
import com.netflix.nfgsdk.internal.graphql.data.e.send

class getLogTag : Query<getLogTag.valueOf> {
    override fun id(): String = ""
    override fun document(): String = "query NgpSdkConfig { " +
        "ngpSdkConfig { isFilipinoSupportDisabled } " +
        "}"

    override fun name(): String = "NgpSdkConfig"

    override fun adapter(): Adapter<valueOf> {
        return send.SdkConfigAdapter.obj()
    }

    /**
     * The name is rebuilt on every call and then interned, so repeated calls hand back the same
     * String instance.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        decode(
            View.getDefaultSize(0, 0),
            Color.red(0) + 4,
            (android.os.Process.getGidForName("") + 196).toChar()
        ).intern(),
        Platform.LocalLogger.valueOf.valueOf()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.a.TimeoutError.JSONException()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    data class NetworkError(
        val isFilipinoSupportDisabled: Boolean?
    ) { fun valueOf() = isFilipinoSupportDisabled }

    data class valueOf(
        val ngpSdkConfig: NetworkError
    ) : Query.Data { fun NetworkError() = ngpSdkConfig }

    companion object {
        private val encodedChars: CharArray = charArrayOf()
        private const val xorKey: Long = 7830887728606294058L

        // Decodes an obfuscated string from the encoded character table.
        private fun decode(offset: Int, length: Int, key: Char): String = synchronized(com.b.c.JSONException.JSONException) {
            // The loop index is the static field com.b.c.JSONException.values, not a local, which
            // is why the whole body sits inside synchronized: another caller could otherwise reset
            // it mid-loop.
            CharArray(length).let {
                com.b.c.JSONException.values = 0
                while (com.b.c.JSONException.values < length) {
                    // Each output char is table[i + offset] xor (i * xorKey) xor key, cut to 16
                    // bits; at i = 0 the middle term is 0, so the first char is table[offset] xor
                    // key.
                    it[com.b.c.JSONException.values] = (encodedChars[com.b.c.JSONException.values + offset].code.toLong() xor
                        (com.b.c.JSONException.values * xorKey) xor key.code.toLong()).toInt().toChar()
                    com.b.c.JSONException.values++
                }
                return@let it
            }.concatToString()
        }
    }
}
