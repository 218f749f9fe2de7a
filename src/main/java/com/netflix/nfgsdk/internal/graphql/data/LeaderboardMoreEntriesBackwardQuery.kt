/*
 * Defines the LeaderboardMoreEntriesBackward query, which fetches leaderboard entries before a
 * cursor. The nested data classes mirror its selection set, from ngpLeaderboard down to the
 * leaderboardEntries fragment. A separate serializer writes the variables and an adapter object
 * reads the response. The companion sets the key that decrypt needs before it builds the root
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.b.c.logV
import com.netflix.nfgsdk.internal.graphql.data.c.Platform

/**
 * leaderboardName is required, while last and before are nullable to match the optional $last and
 * $before variables in the document.
 */
public data class AuthFailureError(
    public val leaderboardName: String,
    public val last: Int?,
    public val before: String?
) : Query<AuthFailureError.JSONException> {
    fun JSONException() = leaderboardName
    fun valueOf() = last
    fun values() = before

    public override fun id(): String {
        return ""
    }

    public override fun document(): String {
        return "query LeaderboardMoreEntriesBackward(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    }

    public override fun name(): String {
        return "LeaderboardMoreEntriesBackward"
    }

    /**
     * Delegates to the Request object in the e package, which writes this instance's three
     * variables.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.netflix.nfgsdk.internal.graphql.data.e.Request.toJson(writer, customScalarAdapters, this)
    }

    public override fun adapter(): Adapter<JSONException> {
		return com.netflix.nfgsdk.internal.graphql.data.e.NoConnectionError.LeaderboardAdapter.obj()
    }

    /**
     * Color.green(0) is 0, so decrypt receives a salt of 25087. The interned result names the root
     * field, whose type comes from Platform.LocalLogger and whose sub-selections come from
     * NetworkError in the a package.
     */
    public override fun rootField(): CompiledField {
		return CompiledField.Builder(
			name = decrypt("", Color.green(0) + 25087).intern(),
			type = Platform.LocalLogger.valueOf.valueOf()
		)
		.selections(com.netflix.nfgsdk.internal.graphql.data.a.NetworkError.selections())
		.build()
    }

    /**
     * ngpLeaderboard is null when the response carries no leaderboard.
     */
    public data class JSONException(
        public val ngpLeaderboard: valueOf?
    ) : Query.Data { fun AuthFailureError() = ngpLeaderboard }

    /**
     * onNGPLeaderboard is set only when __typename matches the NGPLeaderboard inline fragment.
     */
    public data class valueOf(
        public val __typename: String,
        public val onNGPLeaderboard: values?
    ) { fun values() = __typename; fun JSONException() = onNGPLeaderboard }

    public data class values(
        public val name: String,
        public val moreEntries: NetworkError?
    ) { fun AuthFailureError() = name; fun values() = moreEntries }

    public data class NetworkError(
        public val __typename: String,
        public val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError
    ) { fun NetworkError() = __typename; fun valueOf() = leaderboardEntries }

    companion object {
        /**
         * The init block assigns this before decrypt can run, and decrypt uses only its low 32
         * bits through toInt().
         */
        private var key = 0L

        init {
            initKey()
        }

        private fun initKey() {
            key = 6796125773267740877L
        }

        // Decodes a string obfuscated with a position-dependent XOR
        private fun decrypt(encodedString: String, salt: Int): String {
            val chars = encodedString.toCharArray()
            // The index and salt live in shared logV fields, so the lock stops concurrent calls
            // from overwriting each other's counters.
            return synchronized(logV.valueOf) {
                logV.values = salt
                val decoded = CharArray(chars.size)
                logV.NetworkError = 0
                while (logV.NetworkError < chars.size) {
                    // Each char is XORed with index times salt and with the key's low 32 bits,
                    // then cut to 16 bits by toChar. At index 0 only the key term has any effect.
                    decoded[logV.NetworkError] = (chars[logV.NetworkError].code xor (logV.NetworkError * logV.values) xor key.toInt()).toChar()
                    logV.NetworkError++
                }
                String(decoded)
            }
        }
    }
}
