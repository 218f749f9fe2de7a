/*
 * Describes the GetAggregatedStatValue GraphQL query for the Apollo client. Each instance carries
 * one variable, aggregatedStatName. serializeVariables passes it to a separate writer, and
 * adapter() supplies the parser that turns a response into the nested values and AuthFailureError
 * data classes. The root field's name is built at run time by the companion's decrypt routine,
 * while its type and selections come from other generated classes. Equality and hashing depend
 * only on aggregatedStatName, so two queries for the same stat compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.Platform.LocalLogger

class NetworkError(
  val aggregatedStatName: String
) : Query<NetworkError.values> {
  fun values() = aggregatedStatName
  override fun name(): String = "GetAggregatedStatValue"

  override fun id(): String = ""

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the variable writing to an external serializer and passes this query so the serializer
    // can read aggregatedStatName.
    com.netflix.nfgsdk.internal.graphql.data.e.valueOf.AuthFailureError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<values> =
      com.netflix.nfgsdk.internal.graphql.data.e.NetworkError.AggregatedStatValueAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = (decrypt("", 4 - View.MeasureSpec.makeMeasureSpec(0, 0)) as java.lang.String).intern(),
    type = LocalLogger.valueOf.valueOf(),
  )
      .selections(com.netflix.nfgsdk.internal.graphql.data.a.JSONException.selections())
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkError) return false
    if (aggregatedStatName != other.aggregatedStatName) return false
    return true
  }

  override fun hashCode(): Int {
    return aggregatedStatName.hashCode()
  }

  override fun toString(): String {
    return "GetAggregatedStatValueQuery(aggregatedStatName=$aggregatedStatName)"
  }

  /**
   * Top-level response data; ngpStat_aggregatedStatValue is nullable and valueOf() returns it
   * unchanged.
   */
  data class values(
    val ngpStat_aggregatedStatValue: AuthFailureError?
  ) : Query.Data { fun valueOf() = ngpStat_aggregatedStatValue }

  /**
   * One result object: __typename names the concrete outcome type and aggregatedStatOutcome holds
   * the fragment data selected in OPERATION_DOCUMENT.
   */
  data class AuthFailureError(
    val __typename: String,
    val aggregatedStatOutcome: com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError
  ) { fun AuthFailureError() = __typename; fun NetworkError() = aggregatedStatOutcome }

  companion object {
    /**
     * Requests the stat by definition name and spreads the aggregatedStatOutcome fragment, which
     * selects statDefinitionName and aggregatedStatValue only on the success type and just
     * __typename on the two error types.
     */
    const val OPERATION_DOCUMENT: String =
        "query GetAggregatedStatValue(${'$'}aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: ${'$'}aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"

    private val keyB: Char
    private val keyD: Char
    private val keyA: Char
    private val keyC: Char

    /**
     * Fixed key characters read by decrypt: keyA and keyB feed the update of the second char of
     * each pair, and keyD and keyC feed the first.
     */
    init {
      keyB = '\ua691'
      keyD = '\u05d5'
      keyA = '\ubd8d'
      keyC = '\u7527'
    }

    // Decodes an obfuscated string two chars at a time with 16 TEA-style rounds,
    // using the shared index and lock held by com.b.c.TimeoutError.
    private fun decrypt(cipherText: String, length: Int): String {
      val chars = cipherText.toCharArray()
      // Holding this shared lock stops concurrent callers from resetting or advancing the shared
      // index JSONException in the middle of the loop.
      synchronized(com.b.c.TimeoutError.AuthFailureError) {
        val plain = CharArray(chars.size)
        com.b.c.TimeoutError.JSONException = 0
        val block = CharArray(2)
        // Each pass reads two chars at the index, so the loop expects an even-length input.
        while (com.b.c.TimeoutError.JSONException < chars.size) {
          block[0] = chars[com.b.c.TimeoutError.JSONException]
          block[1] = chars[com.b.c.TimeoutError.JSONException + 1]
          // Every pair starts from the same sum and runs 16 rounds, updating the second char
          // before the first; sum drops by 40503 per round, so after round one it is 58224 - 40503
          // = 17721.
          var sum = 58224
          for (round in 0 until 16) {
            block[1] = (block[1].code - ((block[0].code + sum) xor
                ((block[0].code shl 4) + keyA.code) xor
                ((block[0].code ushr 5) + keyB.code))).toChar()
            block[0] = (block[0].code - ((block[1].code + sum) xor
                ((block[1].code shl 4) + keyD.code) xor
                ((block[1].code ushr 5) + keyC.code))).toChar()
            sum -= 40503
          }
          plain[com.b.c.TimeoutError.JSONException] = block[0]
          plain[com.b.c.TimeoutError.JSONException + 1] = block[1]
          com.b.c.TimeoutError.JSONException += 2
        }
        // Only the first length chars are returned, so length must not exceed the decoded array's
        // size.
        return String(plain, 0, length)
      }
    }
  }
}
