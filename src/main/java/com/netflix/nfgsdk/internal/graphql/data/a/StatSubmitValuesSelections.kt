/*
 * Supplies the compiled selection tree for the ngpStat_submitStatValues field and returns it from
 * values(). The field's argument takes its value from the statsArray variable, and its name is
 * produced at initialization by decode. The result is a non-null list of non-null outcomes, each
 * narrowed through __typename to one outcome fragment. decode reads from encodedChars, which the
 * first init block assigns, so that block must stay ahead of the property initializers.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.b.c.ServerError
import com.netflix.nfgsdk.internal.graphql.data.c.getLoggingSchema

public object logVDump {
  // Character table that encoded strings are decoded from.
  private lateinit var encodedChars: CharArray

  // Control-flow counters.
  private var flowSeed: Int = 1
  private var flowState: Int = 0

  init {
    loadEncodedChars()
  }

  /**
   * The fragment uses the outcome type as its typeCondition and lists the success type and two
   * error types as possibleTypes, so one shared fragment selection list serves every outcome.
   */
  private val __statValueSubmissionOutcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_SubmitStatValueOutcome",
      possibleTypes = listOf("NGPStat_SubmitStatValueSuccess",
          "NGPStat_UnknownStatDefinitionError", "NGPStat_ArchivedStatDefinitionError")
    ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.getLogTag.NetworkError())
    .build()
  )

  private val __ngpStat_submitStatValues: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpStat_submitStatValues",
      type = getLoggingSchema.AuthFailureError.valueOf().notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument(
          name = decode(intArrayOf(), false, "").intern(),
          value = CompiledVariable("statsArray")
        )
      )).selections(__statValueSubmissionOutcome)
    .build()
  )

  init {
    // This block runs after the property initializers above it. With flowSeed at its initial 1, it
    // sets flowState to (1 + 121) % 128 = 122.
    val step = flowSeed + 121
    flowState = step % 128
  }

  public fun values(): List<CompiledSelection> {
      // With flowSeed at 1, step is 50, so flowState becomes 50 and the even branch is the one
      // taken.
      val step = flowSeed + 49
      flowState = step % 128
      val result: List<CompiledSelection>
      if (step % 2 == 0) {
        result = __ngpStat_submitStatValues
      } else {
        result = __ngpStat_submitStatValues
        (null as logVDump?)!!.superHashCode()
      }
      return result
    }

  // Decodes a string from the character table: optional bit mask, rotation, reversal and shift.
  private fun decode(params: IntArray, reverse: Boolean, mask: String?): String {
    val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
    // The loop counter is kept in ServerError.NetworkError, a field outside this method, and every
    // loop here runs while holding the lock on ServerError.AuthFailureError.
    return synchronized(ServerError.AuthFailureError) {
      val offset = params[0]
      val length = params[1]
      val shift = params[2]
      val rotation = params[3]
      var chars = CharArray(length)
      System.arraycopy(encodedChars, offset, chars, 0, length)
      if (maskBytes != null) {
        val unmasked = CharArray(length)
        ServerError.NetworkError = 0
        var previous = '\u0000'
        while (ServerError.NetworkError < length) {
          // For each character, the code is doubled, 1 is added where the mask byte is 1, and the
          // previous output character is subtracted. For example, code 50 with mask 1 after a
          // previous output of 40 gives 100 + 1 - 40 = 61.
          if (maskBytes[ServerError.NetworkError] == 1.toByte()) {
            unmasked[ServerError.NetworkError] =
              ((chars[ServerError.NetworkError].code shl 1) + 1 - previous.code).toChar()
          } else {
            unmasked[ServerError.NetworkError] =
              ((chars[ServerError.NetworkError].code shl 1) - previous.code).toChar()
          }
          previous = unmasked[ServerError.NetworkError]
          ServerError.NetworkError++
        }
        chars = unmasked
      }
      if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        // This step moves the first rotation characters to the end. For "abcde" with rotation 2,
        // split is 3 and the result is "cdeab".
        val split = length - rotation
        System.arraycopy(copy, 0, chars, split, rotation)
        System.arraycopy(copy, rotation, chars, 0, split)
      }
      if (reverse) {
        val reversed = CharArray(length)
        ServerError.NetworkError = 0
        while (ServerError.NetworkError < length) {
          reversed[ServerError.NetworkError] = chars[length - ServerError.NetworkError - 1]
          ServerError.NetworkError++
        }
        chars = reversed
      }
      if (shift > 0) {
        ServerError.NetworkError = 0
        while (ServerError.NetworkError < length) {
          chars[ServerError.NetworkError] = (chars[ServerError.NetworkError].code - params[2]).toChar()
          ServerError.NetworkError++
        }
      }
      String(chars)
    }
  }

  internal fun loadEncodedChars() {
    encodedChars = charArrayOf()
  }

  private fun superHashCode(): Int = super.hashCode()
}
