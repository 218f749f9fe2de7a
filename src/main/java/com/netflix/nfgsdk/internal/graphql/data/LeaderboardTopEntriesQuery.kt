/*
 * Defines a GraphQL query, run through Apollo, that fetches one leaderboard by name together with
 * its first maxEntries entries. The class holds the two variables and returns the fixed query text
 * and operation name. It hands variable writing and response parsing to separate adapter objects,
 * and it builds its root field from a name produced by the companion's decodeQuery. The nested
 * classes mirror the response tree: Data holds a nullable ngpLeaderboard, which may hold an
 * NGPLeaderboard branch, which holds a name and optional topEntries wrapping the
 * leaderboardEntries fragment. Most outer-class members also update two counters kept in the
 * companion object, so every instance shares them.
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
import com.b.c.getLogTag as TableState
import com.netflix.nfgsdk.internal.graphql.data.a.ServerError as LeaderboardTopEntriesSelections
import com.netflix.nfgsdk.internal.graphql.data.c.Platform.LocalLogger as QueryRootType
import com.netflix.nfgsdk.internal.graphql.data.e.VolleyError as LeaderboardTopEntriesVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.LeaderboardAdapters as LeaderboardTopEntriesResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError as LeaderboardEntries

/**
 * The constructor arguments are copied into private backing fields. The same-named properties
 * below and the functions JSONException() and valueOf() read them back through the getters.
 */
class `Request$ResourceLocationType`(leaderboardName: String, maxEntries: Int) :
    Query<`Request$ResourceLocationType`.values> {
    /**
     * Inside a function body the constructor parameter is not in scope, so this name resolves to
     * the leaderboardName property and runs its getter.
     */
    fun JSONException() = leaderboardName
    fun valueOf() = maxEntries
    private val leaderboardNameValue: String = leaderboardName
    private val maxEntriesValue: Int = maxEntries

    /**
     * Returns the stored name unchanged. The counter arithmetic around the read does not affect
     * the value returned.
     */
    val leaderboardName: String
        get() {
            val i = stateA + 77
            stateB = i % 128
            val i1 = i % 2
            val s = leaderboardNameValue
            val i2 = stateA + 113
            stateB = i2 % 128
            if (i2 % 2 == 0) {
                val b: Array<Any>? = null
                b!!.size
            }
            return s
        }
    /**
     * Returns the stored entry limit unchanged. This value becomes $maxEntries, which feeds
     * topEntries(first:) in the document.
     */
    val maxEntries: Int
        get() {
            val i = stateB + 39
            stateA = i % 128
            val i1 = i % 2
            val values1 = maxEntriesValue
            val i2 = stateA + 63
            stateB = i2 % 128
            val i3 = i2 % 2
            return values1
        }

    override fun id(): String {
        val i = stateB + 113
        stateA = i % 128
        val i1 = i % 2
        if (i1 != 0) {
            val i2 = 85 / 0
        }
        val i3 = stateA + 19
        stateB = i3 % 128
        if (i3 % 2 == 0) {
            val b: Array<Any>? = null
            b!!.size
        }
        return ""
    }

    /**
     * The text declares two required variables, $leaderboardName of type ID! and $maxEntries of
     * type Int!. The four fragments at the end must stay in step with the response adapter and the
     * nested classes: pageInfo, publicUser, leaderboardEntry and leaderboardEntries, with the last
     * selecting pageInfo plus edges whose nodes use leaderboardEntry.
     */
    override fun document(): String {
        val i = stateA + 47
        stateB = i % 128
        if (i % 2 == 0) {
            val b: Array<Any>? = null
            b!!.size
        }
        val i2 = stateA + 31
        stateB = i2 % 128
        val i3 = i2 % 2
        return "query LeaderboardTopEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    }

    /**
     * This must match the operation name after the query keyword in document().
     */
    override fun name(): String {
        val i = stateB + 113
        stateA = i % 128
        var i1 = i % 2
        val i2 = stateA + 95
        stateB = i2 % 128
        i1 = i2 % 2
        return "LeaderboardTopEntries"
    }

    /**
     * Both branches make the same toJson call, passing this so the adapter can read
     * leaderboardName and maxEntries.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        val i = stateB + 25
        stateA = i % 128
        val i1 = i % 2
        if (i1 != 0) {
            LeaderboardTopEntriesVariablesAdapter.toJson(writer, customScalarAdapters, this)
            val i4 = 96 / 0
        } else {
            LeaderboardTopEntriesVariablesAdapter.toJson(writer, customScalarAdapters, this)
        }
        val i2 = stateB + 103
        stateA = i2 % 128
        if (i2 % 2 != 0) {
            val b2: Array<Any>? = null
            b2!!.size
        }
    }

    /**
     * obj() wraps the response adapter so it reads the data as a JSON object. The parsed result is
     * the nested values class.
     */
    override fun adapter(): Adapter<values> {
        val i = stateA + 85
        stateB = i % 128
        val i1 = i % 2
        val adapter: Adapter<values> =
            LeaderboardTopEntriesResponseAdapter.LeaderboardWrapperAdapter.obj()
        val i2 = stateA + 121
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            val i3 = 22 / 0
        }
        return adapter
    }

    /**
     * The field name comes from decodeQuery and is interned. The type comes from the root-type
     * object, cast to CompiledType, and the selections come from the generated selections object.
     * The fourth decodeQuery argument is computed at call time rather than written as a literal.
     */
    override fun rootField(): CompiledField {
        val builder =
            CompiledField.Builder(
                decodeQuery(null, null, "", TextUtils.lastIndexOf("", '0') + 128)
                    .intern(),
                QueryRootType.valueOf.valueOf() as CompiledType
            )
        val field =
            builder
                .selections(
                    LeaderboardTopEntriesSelections
                        .values()
                ).build()
        val i = stateB + 13
        stateA = i % 128
        val i1 = i % 2
        return field
    }

    /**
     * Two queries are equal when both the name and the entry limit match, which keeps equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i3 = stateA + 5
            stateB = i3 % 128
            val i4 = i3 % 2
            return true
        }
        if (other !is `Request$ResourceLocationType`) {
            val i5 = stateA + 37
            stateB = i5 % 128
            val i6 = i5 % 2
            return false
        }
        val type = other
        if (leaderboardNameValue != type.leaderboardNameValue) {
            val i7 = stateA + 87
            stateB = i7 % 128
            val i8 = i7 % 2
            val i9 = stateA + 31
            stateB = i9 % 128
            val i10 = i9 % 2
            return false
        }
        return maxEntriesValue == type.maxEntriesValue
    }

    /**
     * Combines the two fields as name hash times 31 plus the Int hash. For example, a name hashing
     * to 10 with maxEntries 5 gives 10 * 31 + 5 = 315.
     */
    override fun hashCode(): Int {
        val i = stateA + 47
        stateB = i % 128
        val i1 = i % 2
        val result = leaderboardNameValue.hashCode() * 31 + Integer.hashCode(maxEntriesValue)
        val i2 = stateA + 91
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            val i4 = 99 / 0
        }
        return result
    }

    /**
     * Uses the query's readable name rather than the class name, and prints both variables.
     */
    override fun toString(): String {
        val s =
            "LeaderboardTopEntriesQuery(leaderboardName=" +
                    leaderboardNameValue +
                    ", maxEntries=" +
                    maxEntriesValue +
                    ')'
        val i = stateB + 103
        stateA = i % 128
        if (i % 2 != 0) {
            val length: Array<Any>? = null
            length!!.size
        }
        return s
    }

    /**
     * Root Data object. leaderboard holds the ngpLeaderboard field and is null when the response
     * carries no leaderboard.
     */
    class values(val leaderboard: AuthFailureError?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is values) {
                return false
            }
            val values1 = other
            return leaderboard == values1.leaderboard
        }

        override fun hashCode(): Int {
            return leaderboard?.hashCode() ?: 0
        }

        override fun toString(): String = "Data(ngpLeaderboard=" + leaderboard + ')'
    }

    /**
     * ngpLeaderboard object. __typename is always present, while leaderboard is nullable because
     * it corresponds to the inline fragment on NGPLeaderboard.
     */
    class AuthFailureError(val __typename: String, val leaderboard: valueOf?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AuthFailureError) {
                return false
            }
            return if (__typename != other.__typename) {
                false
            } else {
                leaderboard == other.leaderboard
            }
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + (leaderboard?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "NgpLeaderboard(__typename=" + __typename + ", onNGPLeaderboard=" + leaderboard + ')'
        }
    }

    /**
     * NGPLeaderboard branch, holding the leaderboard name and the optional topEntries connection.
     */
    class valueOf(val name: String, val topEntries: JSONException?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is valueOf) {
                return false
            }
            if (name != other.name) {
                return false
            }
            return topEntries == other.topEntries
        }

        override fun hashCode(): Int {
            return name.hashCode() * 31 + (topEntries?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "OnNGPLeaderboard(name=" + name + ", topEntries=" + topEntries + ')'
        }
    }

    /**
     * topEntries connection. Its contents are kept as the non-null leaderboardEntries fragment
     * object, so equality and hashing delegate to that fragment.
     */
    class JSONException(val __typename: String, val fragment: LeaderboardEntries) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JSONException) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            return fragment == other.fragment
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragment.hashCode()
        }

        override fun toString(): String {
            return "TopEntries(__typename=" + __typename + ", leaderboardEntries=" + fragment + ')'
        }
    }

    companion object {
        private var charOffset = 40
        private var charTable: CharArray = charArrayOf()
        private var useBytes: Boolean = false

        // Branch counters driving the opaque predicates in the members above.
        private var stateA = 0
        private var useChars: Boolean = false
        private var stateB: Int = 1

        /**
         * Runs once when the class loads. It resets stateB to 1 and fills the decoder settings
         * through initTables before any member can use them.
         */
        init {
            stateB = 1
            initTables()
            val i1 = stateA + 75
            stateB = i1 % 128
            if (i1 % 2 == 0) {
                val length: Array<Any>? = null
                length!!.size
            }
        }

        /**
         * Sets useBytes, so decodeQuery takes its byte path. The char and int paths are reached
         * only if useBytes is later cleared.
         */
        private fun initTables() {
            useBytes = true
            charTable = CharArray(0)
            charOffset = 40
            useChars = true
        }

        // Decodes an obfuscated string literal through the lookup table.
        private fun decodeQuery(s: String?, ints: IntArray?, s1: String?, i: Int): String {
            // ISO-8859-1 maps each char to exactly one byte, so bs has the same length as s1.
            val bs = s1?.toByteArray(Charsets.ISO_8859_1)
            val cs = s?.toCharArray()
            // The loop index and length are kept in shared TableState fields rather than in
            // locals. The lock stops concurrent calls from overwriting each other's positions.
            return synchronized(TableState.NetworkError) {
                val table = charTable
                val offset = charOffset
                // The first enabled mode wins. Output position k reads source position length-1-k,
                // so the input is walked backwards; with length 3, k=0 reads bs[2]. Kotlin bytes
                // are signed, so a source byte above 127 adds a negative amount to i before the
                // table lookup.
                if (useBytes) {
                    // bs must be non-null here; if it is null, !! throws NullPointerException.
                    TableState.JSONException = bs!!.size
                    val out = CharArray(TableState.JSONException)
                    TableState.valueOf = 0
                    while (TableState.valueOf < TableState.JSONException) {
                        out[TableState.valueOf] =
                            (table[bs[TableState.JSONException - 1 - TableState.valueOf] + i].code - offset).toChar()
                        TableState.valueOf++
                    }
                    return String(out)
                }
                // Char mode subtracts i from each char code instead of adding it to a byte. It
                // needs s to be non-null.
                if (useChars) {
                    TableState.JSONException = cs!!.size
                    val out = CharArray(TableState.JSONException)
                    TableState.valueOf = 0
                    while (TableState.valueOf < TableState.JSONException) {
                        out[TableState.valueOf] =
                            (table[cs[TableState.JSONException - 1 - TableState.valueOf].code - i].code - offset).toChar()
                        TableState.valueOf++
                    }
                    return String(out)
                }
                // This is the fallback when neither flag is set. It reads the int array, which
                // must be non-null, and subtracts i like the char mode.
                TableState.JSONException = ints!!.size
                val out = CharArray(TableState.JSONException)
                TableState.valueOf = 0
                while (TableState.valueOf < TableState.JSONException) {
                    out[TableState.valueOf] =
                        (table[ints[TableState.JSONException - 1 - TableState.valueOf] - i].code - offset).toChar()
                    TableState.valueOf++
                }
                String(out)
            }
        }
    }
}
