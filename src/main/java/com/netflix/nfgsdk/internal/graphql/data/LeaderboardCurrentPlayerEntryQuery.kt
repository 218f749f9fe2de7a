/*
 * Builds a GraphQL query for the Apollo runtime that fetches the current player's entry on a
 * single leaderboard, selected by leaderboardName. Apollo sends the operation using id, document
 * and name, and writes the variable through serializeVariables. It parses the response with
 * adapter into the nested data classes, from NetworkError at the root down to the leaderboardEntry
 * fragment. The root field's name is rebuilt on each call by decode. decode keeps its working
 * counters in static fields of com.b.c.ParseError, so it runs under a lock on that class's shared
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.Platform.LocalLogger
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError

data class JSONException(val leaderboardName: String) : Query<JSONException.NetworkError> {
    fun values() = leaderboardName
    override fun id(): String = "492ded3b0a721d76dac886d48d6783959a68bb35d44fc26111f092d8cae65a4c"

    override fun document(): String = "query LeaderboardCurrentPlayerEntry(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

    override fun name(): String = "LeaderboardCurrentPlayerEntry"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.netflix.nfgsdk.internal.graphql.data.e.AuthFailureError.values(writer, customScalarAdapters, this)
    }

    /**
     * The returned adapter builds a NetworkError from the response JSON, and the nested classes
     * below follow the document's selection set level by level.
     */
    override fun adapter(): Adapter<NetworkError> = com.netflix.nfgsdk.internal.graphql.data.e.JSONException.NgpLeaderboardAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            decode(4 - (android.os.Process.myTid() shr 22), TextUtils.lastIndexOf("", '0', 0, 0) + 5, 236 - TextUtils.indexOf("", ""), false, "\ufffe\ufffb\u000e\ufffb").intern(), LocalLogger.valueOf.valueOf() as CompiledType
    ).selections(com.netflix.nfgsdk.internal.graphql.data.a.LeaderboardCurrentPlayerEntrySelections.selections()).build()

    data class NetworkError(
        val ngpLeaderboard: AuthFailureError?
    ): Query.Data { fun JSONException() = ngpLeaderboard }

    data class AuthFailureError(
        val __typename: String,
        val onNGPLeaderboard: valueOf?
    ) { fun values() = __typename; fun AuthFailureError() = onNGPLeaderboard }

    data class valueOf(
        val name: String,
        val currentPlayerEntry: JSONException_2?
    ) { fun JSONException() = name; fun NetworkError() = currentPlayerEntry }

    data class JSONException_2(
        val __typename: String,
        val leaderboardEntry: ServerError?
    ) { fun AuthFailureError() = __typename; fun JSONException() = leaderboardEntry }

    companion object {
        /**
         * Subtracted from every character after the caller's shift is added, so the net change per
         * character is shift - 134.
         */
        private const val DECODE_OFFSET: Int = 134

        // Shifts each character, then optionally rotates left by the given amount and reverses the result
        private fun decode(length: Int, rotation: Int, shift: Int, reverse: Boolean, encoded: String): String {
            val source = encoded.toCharArray()
            // The loop index and current character live in shared static fields, so this lock
            // keeps concurrent callers from overwriting each other's progress.
            return synchronized(com.b.c.ParseError.JSONException) {
                var chars = CharArray(length)
                com.b.c.ParseError.NetworkError = 0
                while (com.b.c.ParseError.NetworkError < length) {
                    // length must not exceed the encoded string's length, or this read goes out of
                    // bounds.
                    com.b.c.ParseError.values = source[com.b.c.ParseError.NetworkError]
                    chars[com.b.c.ParseError.NetworkError] = com.b.c.ParseError.values + shift
                    chars[com.b.c.ParseError.NetworkError] = chars[com.b.c.ParseError.NetworkError] - DECODE_OFFSET
                    com.b.c.ParseError.NetworkError++
                }
                if (rotation > 0) {
                    com.b.c.ParseError.valueOf = rotation
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // Rotates left. With chars abcd and rotation 1, copy[0] lands at index 3 and
                    // copy[1..3] at 0..2, giving bcda. A rotation larger than length makes
                    // arraycopy throw.
                    System.arraycopy(copy, 0, chars, length - com.b.c.ParseError.valueOf, com.b.c.ParseError.valueOf)
                    System.arraycopy(copy, com.b.c.ParseError.valueOf, chars, 0, length - com.b.c.ParseError.valueOf)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    com.b.c.ParseError.NetworkError = 0
                    while (com.b.c.ParseError.NetworkError < length) {
                        reversed[com.b.c.ParseError.NetworkError] = chars[length - com.b.c.ParseError.NetworkError - 1]
                        com.b.c.ParseError.NetworkError++
                    }
                    chars = reversed
                }
                String(chars)
            }
        }
    }
}
