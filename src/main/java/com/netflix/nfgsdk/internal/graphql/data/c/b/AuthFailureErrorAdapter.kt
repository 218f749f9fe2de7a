/*
 * Serializes an AuthFailureError GraphQL input object to JSON for Apollo, writing each of its
 * three Optional fields only when it is Present. Reading is not supported: fromJson always ends in
 * an exception because the type only appears in input position. The key for the error field is not
 * a literal but comes from the private decode routine. That routine works on a shared character
 * table under a lock on ServerError.AuthFailureError, and uses the static ServerError.NetworkError
 * as the loop index in every stage.
 */
package com.netflix.nfgsdk.internal.graphql.data.c.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.b.c.ServerError
import com.netflix.nfgsdk.internal.graphql.data.c.AuthFailureError

object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
  /**
   * Source table that decode copies a slice from, using the start and length taken from its
   * params.
   */
  private val encodedChars: CharArray = charArrayOf()

  /**
   * Delegates to readFromJson, which throws, so deserializing this type never returns a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AuthFailureError = readFromJson(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthFailureError
  ) = writeValue(writer, customScalarAdapters, value)

  private fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AuthFailureError {
    throw IllegalStateException("Input type used in output position")
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthFailureError
  ) {
    // An Absent field is left out of the JSON object entirely, while Present(null) writes an
    // explicit JSON null through the nullable adapter.
    if (value.token is Optional.Present) {
      writer.name("token")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.token)
    }
    if (value.error is Optional.Present) {
      // The key is built by decode and interned, so repeated calls yield the pooled String
      // instance.
      writer.name(decode(intArrayOf(), true, "").intern())
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.error)
    }
    if (value.durationMs is Optional.Present) {
      writer.name("durationMs")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.durationMs)
    }
  }

  // Rebuilds an encoded string from the character table: slice, optional delta decoding
  // driven by the flag bytes, rotation, optional reversal and a final character shift.
  private fun decode(params: IntArray, reverse: Boolean, flags: String?): String {
    // A null flags value skips the delta stage; ISO_8859_1 maps each char to exactly one byte, so
    // flagBytes lines up index for index with the chars.
    val flagBytes = flags?.toByteArray(Charsets.ISO_8859_1)
    // The lock serializes use of ServerError.NetworkError, a shared counter used as the index of
    // every loop below, so concurrent calls cannot overwrite each other's position.
    synchronized(ServerError.AuthFailureError) {
      // The params layout is start, length, shift, rotation, read in that order.
      val start = params[0]
      val length = params[1]
      val shift = params[2]
      val rotation = params[3]
      var chars = CharArray(length)
      System.arraycopy(encodedChars, start, chars, 0, length)
      if (flagBytes != null) {
        val decoded = CharArray(length)
        ServerError.NetworkError = 0
        var previous = '\u0000'
        while (ServerError.NetworkError < length) {
          // Each output code is the input code doubled minus the previous output, plus one when
          // the flag byte is 1; for example, input 50, previous 0 and flag 1 gives 101.
          if (flagBytes[ServerError.NetworkError] == 1.toByte()) {
            decoded[ServerError.NetworkError] =
                ((chars[ServerError.NetworkError].code shl 1) + 1 - previous.code).toChar()
          } else {
            decoded[ServerError.NetworkError] =
                ((chars[ServerError.NetworkError].code shl 1) - previous.code).toChar()
          }
          previous = decoded[ServerError.NetworkError]
          ServerError.NetworkError++
        }
        chars = decoded
      }
      // Left-rotates by rotation places; for example, length 5 and rotation 2 turn "abcde" into
      // "cdeab".
      if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        val offset = length - rotation
        System.arraycopy(copy, 0, chars, offset, rotation)
        System.arraycopy(copy, rotation, chars, 0, offset)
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
      // Subtracts shift from every char code; a shift of zero or less leaves the chars unchanged.
      if (shift > 0) {
        ServerError.NetworkError = 0
        while (ServerError.NetworkError < length) {
          chars[ServerError.NetworkError] = (chars[ServerError.NetworkError].code - params[2]).toChar()
          ServerError.NetworkError++
        }
      }
      return String(chars)
    }
  }
}
