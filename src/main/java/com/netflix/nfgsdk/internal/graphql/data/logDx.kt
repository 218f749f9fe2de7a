/*
 * Defines the SubmitStatsBatch GraphQL mutation as an Apollo Mutation that carries a list of
 * reInit stat inputs in statsArray. It supplies the mutation text and name, hands variable writing
 * to start.values and hands response parsing to an adapter from removeExclusiveContext. The parsed
 * result is a JSONException holding one nullable NetworkError per submitted stat, and each
 * NetworkError pairs a __typename with a statOutcome fragment. rootField assembles the compiled
 * root field from a name produced by the companion's decode routine, a compiled type and a
 * selection set. Every operation method also advances the companion counters guardA and guardB,
 * and no returned value depends on them.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.b.c.`Request$ResourceLocationType` as ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.a.logVDump
import com.netflix.nfgsdk.internal.graphql.data.c.EventSender
import com.netflix.nfgsdk.internal.graphql.data.c.reInit
import com.netflix.nfgsdk.internal.graphql.data.e.removeExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.e.start
import com.netflix.nfgsdk.internal.graphql.data.fragment.logD

class logDx(val statsArray: List<reInit>) : Mutation<logDx.JSONException> {
    fun NetworkError() = statsArray
    /**
     * Response data whose list mirrors the ngpStat_submitStatValues field; entries may be null per
     * the list type, and equality and hash use only that list.
     */
    class JSONException(val ngpStat_submitStatValues: List<NetworkError?>) : Mutation.Data {
        fun AuthFailureError() = ngpStat_submitStatValues
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false

            if (ngpStat_submitStatValues != other.ngpStat_submitStatValues) return false

            return true
        }

        override fun hashCode(): Int {
            return ngpStat_submitStatValues.hashCode()
        }

        override fun toString(): String {
            return "Data(ngpStat_submitStatValues=$ngpStat_submitStatValues)"
        }
    }

    companion object {
        /**
         * Mixed into every decoded char: each position i from 4 onward is xored with (i - 4) *
         * key, and the Long result is truncated to Int before becoming a Char.
         */
        private var key: Long = -8828279962342190281L
        /**
         * guardA and guardB are always rewritten as (other counter + constant) % 128, so both stay
         * within 0..127 after any update.
         */
        private var guardA = 1
        private var guardB = 0

        init {
            guardA = (guardB + 11) % 128
        }

        // Decodes an obfuscated string literal
        private fun decode(encoded: String?, seed: Int): String {
            val chars = encoded?.toCharArray()
            // Locked because the loop index and a scratch value live in ResourceLocationType's
            // shared static fields, so concurrent callers would otherwise overwrite each other's
            // positions.
            return synchronized(ResourceLocationType.AuthFailureError) {
                val decoded = ResourceLocationType.NetworkError(key, chars, seed)
                ResourceLocationType.NetworkError = 4
                // Positions 0 to 3 are never rewritten, so decoded[i % 4] always reads the first
                // four chars as a repeating block; at i = 9, for example, the char is xored with
                // decoded[1] and with 5 * key.
                while (ResourceLocationType.NetworkError < decoded.size) {
                    ResourceLocationType.values =
                        ResourceLocationType.NetworkError - 4
                    decoded[ResourceLocationType.NetworkError] =
                        (decoded[ResourceLocationType.NetworkError].code.toLong() xor decoded[ResourceLocationType.NetworkError % 4].code.toLong() xor (ResourceLocationType.values * key)).toInt()
                        .toChar()
                    ResourceLocationType.NetworkError++
                }
                // Drops the four leading chars, so the result has decoded.size - 4 chars; an array
                // shorter than four makes this constructor throw.
                String(decoded, 4, decoded.size - 4)
            }
        }
    }

    override fun id(): String {
        guardA = (guardB + 115) % 128
        guardB = (guardA + 109) % 128
        return ""
    }

    /**
     * The mutation sends statsArray as a non-null list of non-null NGPStat_SubmitStatValueInput
     * and asks, per item, for __typename plus the statOutcome fragment, where only the
     * NGPStat_SubmitStatValueSuccess branch yields stat fields and the two error branches add only
     * __typename.
     */
    override fun document(): String {
        guardA = (guardB + 123) % 128
        return "mutation SubmitStatsBatch(\$statsArray: [NGPStat_SubmitStatValueInput!]!) { ngpStat_submitStatValues(data: \$statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPStat_SubmitStatValueOutcome { __typename ... on NGPStat_SubmitStatValueSuccess { statDefinitionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }"
    }

    override fun name(): String {
        guardB = (guardA + 121) % 128
        guardA = (guardB + 69) % 128
        return "SubmitStatsBatch"
    }

    /**
     * Variable writing is delegated entirely to start.values, which receives this mutation
     * instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        guardA = (guardB + 67) % 128
        start.values(writer, customScalarAdapters, this)
        guardB = (guardA + 79) % 128
    }

    /**
     * obj() wraps the data adapter so that it reads and writes the response as a JSON object.
     */
    override fun adapter(): Adapter<JSONException> {
        guardA = (guardB + 115) % 128
        return removeExclusiveContext.SubmitStatValuesAdapter.obj()
    }

    override fun rootField(): CompiledField {
        // The field name comes from decode, called with a seed computed through TextUtils.indexOf,
        // and intern() returns the pooled String instance for that name.
        val field = CompiledField.Builder(decode("", 1 - TextUtils.indexOf("", "", 0, 0)).intern(),
            EventSender.AuthFailureError.NetworkError() as CompiledType).selections(logVDump.values()).build()
        guardB = (guardA + 11) % 128
        return field
    }

    /**
     * The result depends only on statsArray, matching hashCode; the counter updates do not affect
     * it.
     */
    override fun equals(other: Any?): Boolean {
        guardA = (guardB + 121) % 128
        if (this === other) {
            guardA = (guardB + 123) % 128
            return true
        }
        if (other !is logDx) {
            guardA = (guardB + 5) % 128
            return false
        }
        if (statsArray != other.statsArray) return false

        guardB = (guardA + 81) % 128
        return true
    }

    override fun hashCode(): Int {
        guardB = (guardA + 1) % 128
        val hashCode = statsArray.hashCode()
        guardA = (guardB + 23) % 128
        return hashCode
    }

    override fun toString(): String {
        val string = "SubmitStatsBatchMutation(statsArray=$statsArray)"
        guardB = (guardA + 7) % 128
        return string
    }

    /**
     * One entry of the result list: __typename names the concrete outcome type, statOutcome holds
     * the parsed fragment, and hashCode combines both with the 31 multiplier.
     */
    class NetworkError(val __typename: String, val statOutcome: logD) {
        fun JSONException() = __typename
        fun AuthFailureError() = statOutcome
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false

            if (__typename != other.__typename) return false
            if (statOutcome != other.statOutcome) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + statOutcome.hashCode()
            return result
        }

        override fun toString(): String {
            return "NgpStat_submitStatValue(__typename=$__typename, statOutcome=$statOutcome)"
        }
    }
}
