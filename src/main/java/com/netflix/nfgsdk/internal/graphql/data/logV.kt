/*
 * Defines an Apollo GraphQL query that fetches public user records for a list of user IDs, and the
 * data classes its response is read into. To build the request, Apollo calls document() and
 * serializeVariables(), which hands the writer and this query to logWx. It also calls rootField(),
 * whose field name is decoded at call time by getDecodedString. The reply is parsed through
 * adapter() into JSONException, a nullable list of ServerError entries. Every decode shares the
 * companion key chars and the index field in com.b.c.TimeoutError, so decodes run one at a time
 * under that class's lock.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.widget.ExpandableListView

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.Platform.LocalLogger
import com.netflix.nfgsdk.internal.graphql.data.e.PublicUserAdapters
import com.netflix.nfgsdk.internal.graphql.data.e.logWx

import java.io.IOException

/**
 * Query: NgpPublicUsers(userIds: [ID!]!)
 */
class logV(val userIds: kotlin.collections.List<kotlin.String>) : Query<logV.JSONException> {
    companion object {
        /**
         * Reassigns the four key chars to the values their declarations already hold; the
         * companion init block runs this after those initializers.
         */
        private fun initKeys() {
            keyA = 11416.toChar()
            keyB = 24968.toChar()
            keyC = 58956.toChar()
            keyD = 7028.toChar()
        }

        private var keyA: Char = 11416.toChar()
        private var keyB: Char = 24968.toChar()
        private var keyC: Char = 58956.toChar()
        private var keyD: Char = 7028.toChar()

        // Decrypts pairs of chars with 16 TEA-style rounds, using a shared index guarded by a shared lock.
        private fun getDecodedString(encoded: String, length: Int): String {
            val charArray = encoded.toCharArray()
            return synchronized(com.b.c.TimeoutError.AuthFailureError) {
                val decodedCharArray = CharArray(charArray.size)
                // The shared index is reset inside the lock, so a previous call's end value never
                // carries over. Each step reads index and index+1, so encoded must have even
                // length.
                com.b.c.TimeoutError.JSONException = 0
                val workCharArray = CharArray(2)
                while (com.b.c.TimeoutError.JSONException < charArray.size) {
                    workCharArray[0] = charArray[com.b.c.TimeoutError.JSONException]
                    workCharArray[1] = charArray[com.b.c.TimeoutError.JSONException + 1]
                    // sum starts at 58224 and drops by 40503 each round, for example 17721 after
                    // one round and -22782 after two. It is an Int and may go negative, and every
                    // step works on Int codes.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // toChar keeps only the low 16 bits of the Int result, so each half of the
                        // pair stays a single UTF-16 char.
                        workCharArray[1] = (workCharArray[1].code - ((workCharArray[0].code + sum) xor ((workCharArray[0].code shl 4) + keyC.code) xor ((workCharArray[0].code ushr 5) + keyA.code))).toChar()
                        workCharArray[0] = (workCharArray[0].code - ((workCharArray[1].code + sum) xor ((workCharArray[1].code shl 4) + keyB.code) xor ((workCharArray[1].code ushr 5) + keyD.code))).toChar()
                        sum -= 40503
                    }
                    decodedCharArray[com.b.c.TimeoutError.JSONException] = workCharArray[0]
                    decodedCharArray[com.b.c.TimeoutError.JSONException + 1] = workCharArray[1]
                    com.b.c.TimeoutError.JSONException += 2
                }
                // Only the first length decoded chars are returned; length must not exceed the
                // encoded size.
                String(decodedCharArray, 0, length)
            }
        }

        init {
            initKeys()
        }
    }

    override fun id(): String {
        return "7a9e16a28764fe0e86b4dd3bdb6dfc112ff0a8e464a7044dad655e330baa9514"
    }

    override fun name(): String {
        return "NgpPublicUsers"
    }

    override fun document(): String {
        return "query NgpPublicUsers(${'$'}userIds: [ID!]!) { ngpPublicUsers(userIds: ${'$'}userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"
    }

    /**
     * Variable writing is delegated to logWx with this query, so userIds reaches the request only
     * through that call.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = logWx.valueOf.valueOf(writer, customScalarAdapters, this)

    /**
     * Apollo's obj() wraps the generated adapter so the response data is read as a JSON object.
     */
    override fun adapter(): Adapter<JSONException> {
        return PublicUserAdapters.NgpPublicUsersAdapter.obj()
    }

    /**
     * The root field name comes from the decoded string, interned, and its length is computed from
     * getPackedPositionGroup(0L). The field type comes from LocalLogger, and the selections come
     * from PublicUserSelections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(getDecodedString("\ubabd\ucaf3\uc174\u33f9", 4 - ExpandableListView.getPackedPositionGroup(0L)).intern(), LocalLogger.valueOf.valueOf()).selections(com.netflix.nfgsdk.internal.graphql.data.a.PublicUserSelections.publicUsersSelections).build()

    /**
     * Equality and hashing use only userIds, and List equality depends on order, so
     * listOf("a","b") and listOf("b","a") are different queries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is logV) return false
        return userIds == other.userIds
    }

    override fun hashCode(): Int = userIds.hashCode()

    override fun toString(): String = "NgpPublicUsersQuery(userIds=$userIds)"

    data class JSONException(val ngpPublicUsers: kotlin.collections.List<ServerError>?) : Query.Data {
        fun AuthFailureError() = ngpPublicUsers
    }

    /**
     * One result entry. The document selects three inline fragments by type, and each fragment is
     * held in its own nullable field next to __typename.
     */
    data class ServerError(val __typename: kotlin.String, val onNGPPublicUser: Request?, val onNGPPublicUserNotFoundError: NoConnectionError?, val onNGPPublicUserLookupError: ResourceLocationType?) {
        fun values() = __typename
        fun JSONException() = onNGPPublicUser
        fun AuthFailureError() = onNGPPublicUserNotFoundError
        fun NetworkError() = onNGPPublicUserLookupError
    }

    data class Request(val id: kotlin.String, val publicIdentity: ParseError?) {
        fun values() = id
        fun JSONException() = publicIdentity
    }

    data class ParseError(val __typename: kotlin.String, val handle: values?) {
        fun valueOf() = __typename
        fun values() = handle
    }

    data class values(val fullHandle: kotlin.String?) {
        fun valueOf() = fullHandle
    }

    data class NoConnectionError(val __typename: kotlin.String, val userId: kotlin.String, val localizedDescription: valueOf?) {
        fun NetworkError() = __typename
        fun valueOf() = userId
        fun JSONException() = localizedDescription
    }

    /**
     * Holds the localizedDescription value for the not-found branch; AuthFailureError holds the
     * same value for the lookup-error branch.
     */
    data class valueOf(val value: kotlin.String?) {
        fun values() = value
    }

    data class ResourceLocationType(val __typename: kotlin.String, val userId: kotlin.String, val localizedDescription: AuthFailureError?) {
        fun JSONException() = __typename
        fun AuthFailureError() = userId
        fun values() = localizedDescription
    }

    data class AuthFailureError(val value: kotlin.String?) {
        fun AuthFailureError() = value
    }
}
