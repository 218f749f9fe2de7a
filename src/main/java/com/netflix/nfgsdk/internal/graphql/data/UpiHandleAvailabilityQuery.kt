/*
 * Builds a GraphQL query that sends one UPI handle and asks whether it is available. The server
 * answers with a union told apart by __typename: either an available branch carrying a localized
 * description, or an error branch carrying an alert dialog, both filled from fragments defined in
 * the same document. serializeVariables writes the handle, the adapter from Logger parses the
 * reply into the Data tree, and equals, hashCode and toString depend only on handle. The root
 * field's name comes from the companion's decode, a rolling seed/state routine run under a shared
 * lock.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.Platform
import com.netflix.nfgsdk.internal.graphql.data.e.Logger
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request

class UpiHandleAvailabilityQuery(
    val handle: String
) : Query<UpiHandleAvailabilityQuery.Data> {
    override fun id(): String = ""
    /**
     * Fragment definitions follow the operation in the same string; each ...localizedStringFields
     * or ...alertFields spread must name one of them, and LocalizedDescription and Alert hold the
     * parsed fragment objects.
     */
    override fun document(): String = "query upiHandleAvailability(\$handle: String!) { " +
        "upiHandleAvailability(handle: \$handle) { " +
        "__typename " +
        "... on UPIHandleAvailable { " +
        "localizedDescription { " +
        "__typename " +
        "...localizedStringFields " +
        "} " +
        "} " +
        "... on UPIHandleUnavailableError { " +
        "alert { " +
        "__typename " +
        "...alertFields " +
        "} " +
        "} " +
        "} " +
        "}  fragment localizedStringFields on LocalizedString { " +
        "__typename " +
        "value " +
        "}  fragment alertFields on AlertDialog { " +
        "title { " +
        "__typename " +
        "...localizedStringFields " +
        "} " +
        "message { " +
        "__typename " +
        "...localizedStringFields " +
        "} " +
        "errorCode dismissAction { " +
        "label { " +
        "__typename " +
        "...localizedStringFields " +
        "} " +
        "} " +
        "secondaryAction { " +
        "label { " +
        "__typename " +
        "...localizedStringFields " +
        "} " +
        "} " +
        "}"

    override fun name(): String = "upiHandleAvailability"

    /**
     * The key "handle" must match $handle in the document, and since that variable is declared
     * String! the Kotlin property is non-null, so a value is always written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, handle)
    }

    /**
     * Each branch field is nullable because the document selects it only under its own type
     * condition; __typename shows which concrete type the server returned.
     */
    data class UpiHandleAvailability(
        val __typename: String,
        val onUPIHandleAvailable: OnUPIHandleAvailable?,
        val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?
    )

    data class OnUPIHandleAvailable(
        val localizedDescription: LocalizedDescription?
    )

    data class LocalizedDescription(
        val __typename: String,
        val localizedStringFields: Request.ResourceLocationType
    )

    data class OnUPIHandleUnavailableError(
        val alert: Alert?
    )

    data class Alert(
        val __typename: String,
        val alertFields: AlertFields
    )

    data class Data(
        val upiHandleAvailability: UpiHandleAvailability?
    ) : Query.Data

    /**
     * Parsing the response into Data is handed to the adapter held in
     * Logger.valueOf.JSONException, wrapped by obj() so it reads a JSON object.
     */
    override fun adapter(): Adapter<Data> = Logger.valueOf.JSONException.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        decode(
            (51566 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
            "",
            "",
            -1 - ExpandableListView.getPackedPositionChild(0L),
            ""
        ).intern(),
        Platform.LocalLogger.valueOf.valueOf()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.a.logI.valueOf()).build()

    companion object {
        private const val longKey: Long = -809786601744612867L
        private const val intKey: Int = 0
        private const val charKey: Char = '\u0000'

        // Decodes an obfuscated string using a rolling seed/state pair.
        private fun decode(key: Char, seedChars: String, stateChars: String, increment: Int, encoded: String): String {
            val encodedChars = encoded.toCharArray()
            val stateSource = stateChars.toCharArray()
            val seedSource = seedChars.toCharArray()
            return synchronized(com.b.c.NoConnectionError.AuthFailureError) {
                // Working on clones leaves the source arrays untouched, so every call starts again
                // from the same seed and state.
                val seed = seedSource.clone()
                val state = stateSource.clone()
                seed[0] = (key.code xor seed[0].code).toChar()
                state[2] = state[2] + increment
                val length = encodedChars.size
                val chars = CharArray(length)
                com.b.c.NoConnectionError.NetworkError = 0
                // The counter com.b.c.NoConnectionError.NetworkError and the scratch value
                // com.b.c.NoConnectionError.valueOf are shared statics, which is why the loop runs
                // inside synchronized.
                while (com.b.c.NoConnectionError.NetworkError < length) {
                    // Slots rotate with i: at i = 0 the step reads state[2] and writes slot 3, at
                    // i = 1 it reads state[3] and writes slot 0.
                    val stateIndex = (com.b.c.NoConnectionError.NetworkError + 2) % 4
                    val targetIndex = (com.b.c.NoConnectionError.NetworkError + 3) % 4
                    // The new seed value is (seed[i % 4] * 32718 + state[stateIndex]) mod 65535,
                    // and the next line stores the matching quotient by 65535 as a carry in
                    // state[targetIndex].
                    com.b.c.NoConnectionError.valueOf = ((seed[com.b.c.NoConnectionError.NetworkError % 4].code * 32718 +
                        state[stateIndex].code) % 65535).toChar()
                    state[targetIndex] = ((seed[targetIndex].code * 32718 + state[stateIndex].code) / 65535).toChar()
                    seed[targetIndex] = com.b.c.NoConnectionError.valueOf
                    val index = com.b.c.NoConnectionError.NetworkError
                    val encodedChar = encodedChars[com.b.c.NoConnectionError.NetworkError]
                    // seed[targetIndex] now holds the value just computed; it is XORed with the
                    // encoded char and the three constant keys, then cut to 16 bits.
                    chars[index] = (seed[targetIndex].code.toLong() xor encodedChar.code.toLong() xor longKey xor
                        intKey.toLong() xor charKey.code.toLong()).toInt().toChar()
                    com.b.c.NoConnectionError.NetworkError++
                }
                chars.concatToString()
            }
        }
    }

    /**
     * Equality rests on handle alone, which keeps it consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpiHandleAvailabilityQuery) {
            return false
        }
        if (handle != other.handle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = handle.hashCode()

    /**
     * For handle "abc" this yields UpiHandleAvailabilityQuery(handle=abc).
     */
    override fun toString(): String = StringBuilder().run {
        append("UpiHandleAvailabilityQuery(")
        append("handle=")
        append(handle)
        append(')')
        toString()
    }

}
