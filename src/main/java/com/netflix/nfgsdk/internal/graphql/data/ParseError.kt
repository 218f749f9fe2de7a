/*
 * Defines an Apollo GraphQL query with no variables that fetches every ngpProgress_slots entry
 * with its slotClientId and the id of its currentSnapshot. It supplies the operation id, query
 * text, name, response adapter and compiled root field that Apollo needs to run the query.
 * Responses parse into AuthFailureError, whose list holds valueOf entries, each pointing to a
 * values snapshot. The root field's name is built at run time by decode from tables that the
 * companion's init fills before any member runs. Each member also advances the shared counters
 * stateA and stateB, which % 128 keeps within 0..127.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.Platform.LocalLogger

class ParseError : Query<ParseError.AuthFailureError> {

    /**
     * Returns the fixed hash that identifies this operation; the same constant appears on both
     * return paths, so the counter updates never change the result.
     */
    public override fun id(): String {
        val state = stateA + 73
        stateB = state % 128
        if (state % 2 == 0) {
            null as Array<Any?>
        }
        val nextState = stateA + 23
        stateB = nextState % 128
        if (nextState % 2 != 0) {
            return "a0a7ce45a6819bfa80189e8bd148a258da1f053a3dd9bb85814fe54905fbd5da"
        }
        null as Array<Any?>
        return "a0a7ce45a6819bfa80189e8bd148a258da1f053a3dd9bb85814fe54905fbd5da"
    }

    /**
     * Returns the query text that the id stands for; stateB is written twice, and the second
     * write, from stateA + 113, is the one that remains.
     */
    public override fun document(): String {
        val state = stateA + 71
        stateB = state % 128
        val nextState = stateA + 113
        stateB = nextState % 128
        return "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"
    }

    public override fun name(): String {
        val state = stateB + 107
        stateA = state % 128
        if (state % 2 != 0) {
            null as Array<Any?>
        }
        return "NgpProgressGetSlotIds"
    }

    /**
     * Chooses between obj() and the buffered obj(true) by the parity of stateB + 23. For example,
     * with stateB at 37, as init leaves it, state is 60, which is even, so obj() is used.
     */
    public override fun adapter(): Adapter<AuthFailureError> {
        val state = stateB + 23
        stateA = state % 128
        val adapter: Adapter<AuthFailureError> =
            if (state % 2 == 0) {
                com.netflix.nfgsdk.internal.graphql.data.e.ParseErrorAdapters.AuthFailureErrorAdapter.obj()
            } else {
                com.netflix.nfgsdk.internal.graphql.data.e.ParseErrorAdapters.AuthFailureErrorAdapter.obj(true)
            }
        val nextState = stateA + 123
        stateB = nextState % 128
        if (nextState % 2 == 0) {
            57 / 0
        }
        return adapter
    }

    /**
     * Builds the compiled root field whose name comes from decode and whose type is
     * LocalLogger.valueOf.valueOf() cast to CompiledType, then attaches the selections from
     * NoConnectionError. The decode arguments come from platform calls with fixed inputs; for
     * example, Color.rgb(0, 0, 0) is -16777216, so lengthSeed is -16777288 + 16777216 = -72.
     */
    public override fun rootField(): CompiledField {
        val builder = CompiledField.Builder(
            decode(
                View.MeasureSpec.getSize(0).toShort(),
                (TextUtils.lastIndexOf("", '0', 0, 0) - 75).toByte(),
                -16777288 - Color.rgb(0, 0, 0),
                138858754 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                ImageFormat.getBitsPerPixel(0) - 820877885
            ).intern(),
            LocalLogger.valueOf.valueOf() as CompiledType
        )
        val rootField =
            builder.selections(com.netflix.nfgsdk.internal.graphql.data.a.NoConnectionError.selections())
                .build()
        // This counter update runs after build, so it does not affect the returned field.
        val state = stateB + 109
        stateA = state % 128
        return rootField
    }

    /**
     * The query declares no variables, so nothing is written to writer.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val state = stateB + 23
        stateA = state % 128
        if (state % 2 != 0) {
            11 / 0
        }
    }

    /**
     * Parsed response root; values() returns the same list as ngpProgress_slots.
     */
    data class AuthFailureError(
        val ngpProgress_slots: List<valueOf>,
    ) : Query.Data {
        fun values() = ngpProgress_slots

        public override fun toString(): String =
            "Data(ngpProgress_slots=$ngpProgress_slots)"
    }

    /**
     * One slot entry; AuthFailureError() returns slotClientId and NetworkError() returns
     * currentSnapshot.
     */
    data class valueOf(
        val slotClientId: String,
        val currentSnapshot: values,
    ) {
        fun AuthFailureError() = slotClientId
        fun NetworkError() = currentSnapshot

        public override fun toString(): String =
            "NgpProgress_slot(slotClientId=$slotClientId, currentSnapshot=$currentSnapshot)"
    }

    /**
     * Snapshot reference; only its id is selected.
     */
    data class values(
        val id: String,
    ) {
        fun values() = id

        public override fun toString(): String =
            "CurrentSnapshot(id=$id)"
    }

    public companion object {

        // Counters that drive the branch checks in the members above
        private var stateA: Int = 0
        private var stateB: Int = 1

        // Key tables used by decode
        private var seedA: Int = 0
        private var byteData: ByteArray? = null
        private var shortData: ShortArray? = null
        private var seedB: Int = 0
        private var seedC: Int = 0

        /**
         * initTables must run first so decode finds its seeds and table set; the following update
         * leaves stateB at (0 + 37) % 128 = 37.
         */
        init {
            initTables()
            val state = stateA + 37
            stateB = state % 128
            if (state % 2 == 0) {
                40 / 0
            }
        }

        /**
         * Sets byteData and leaves shortData null, so decode always takes its byteData branches.
         */
        private fun initTables() {
            seedA = -138858654
            byteData = byteArrayOf(89, -89, 73, 0)
            seedB = 820877886
            seedC = 76
        }

        // Decodes an obfuscated string from the key tables
        private fun decode(
            offset: Short,
            key: Byte,
            lengthSeed: Int,
            firstChar: Int,
            position: Int,
        ): String {
            // The working variables live in static fields of com.b.c.Request, so this lock keeps
            // concurrent callers from overwriting each other's cursor and previous character.
            synchronized(com.b.c.Request.ParseError) {
                val sb = StringBuilder()
                // A computed length of -1 means that the real length is read from the table at
                // seedB + position, and the cursor later moves one step further.
                var length: Int = lengthSeed + seedC
                val stored: Boolean = length == -1
                if (stored) {
                    length = if (byteData != null) {
                        (byteData!![seedB + position] + seedC).toByte().toInt()
                    } else {
                        (shortData!![seedB + position] + seedC).toShort().toInt()
                    }
                }
                // A zero or negative length skips the loop and returns an empty string.
                if (length > 0) {
                    // The cursor starts at the last table index of this run and moves backwards
                    // through the post-decrement in the loop.
                    com.b.c.Request.AuthFailureError = position + length - 2 + seedB + (if (stored) 1 else 0)
                    com.b.c.Request.values = key
                    com.b.c.Request.NetworkError = (firstChar + seedA).toChar()
                    sb.append(com.b.c.Request.NetworkError)
                    com.b.c.Request.JSONException = com.b.c.Request.NetworkError
                    com.b.c.Request.valueOf = 1
                    // Each further character is the previous character's code plus ((table value +
                    // offset) truncated to the element type, xor key), so each step depends on the
                    // character before it.
                    while (com.b.c.Request.valueOf < length) {
                        if (byteData != null) {
                            val current = byteData!![com.b.c.Request.AuthFailureError--]
                            com.b.c.Request.NetworkError = (com.b.c.Request.JSONException.code
                                    + ((current + offset).toByte().toInt() xor com.b.c.Request.values.toInt())).toChar()
                        } else {
                            val current = shortData!![com.b.c.Request.AuthFailureError--]
                            com.b.c.Request.NetworkError = (com.b.c.Request.JSONException.code
                                    + ((current + offset).toShort().toInt() xor com.b.c.Request.values.toInt())).toChar()
                        }
                        sb.append(com.b.c.Request.NetworkError)
                        com.b.c.Request.JSONException = com.b.c.Request.NetworkError
                        com.b.c.Request.valueOf++
                    }
                }
                return sb.toString()
            }
        }
    }
}
