/*
 * Defines a Throwable whose two constructors pass the message through a Kotlin null-parameter
 * check before handing it to the superclass. The parameter name used in that check is not stored
 * as text. decode rebuilds it by running each pair of ints through sixteen keyed rounds. Those
 * rounds use a copy of cipherTable and StringCipher's shared working fields.
 */
package com.netflix.mediaclient.service.configuration.b

import android.graphics.Color
import android.os.SystemClock
import com.b.c.AuthFailureError as StringCipher
import kotlin.jvm.internal.Intrinsics

class AuthFailureError : Throwable {
    /**
     * The length argument is always 7: currentThreadTimeMillis is never negative, so
     * compareTo(-1L) yields 1, and 1 + 6 = 7.
     */
    constructor(message: String?) : super(
        checkMessage(message, SystemClock.currentThreadTimeMillis().compareTo(-1L) + 6)
    )

    /**
     * Color.rgb(0, 0, 0) is 0xFF000000, i.e. -16777216, so the length is -16777209 + 16777216 = 7,
     * the same as the other constructor.
     */
    constructor(message: String?, throwable: Throwable) : super(
        checkMessage(message, -16777209 - Color.rgb(0, 0, 0)), throwable
    )

    companion object {
        // Eighteen-entry schedule; decode only ever works on a copy of it.
        private val cipherTable = intArrayOf(1243220354, -1478447082, 1917881172, -1356007794, -867993187, 276338583, -354511564, -1968821600, 189268155, 296480177, 2092646412, -771521020, 1719678015, 413642717, 97159341, -1251019130, -1165540068, -1963705857)

        // Null check of the message whose parameter name is stored encoded
        private fun checkMessage(message: String?, nameLength: Int): String? {
            // Four ints decode to eight chars, and the first seven form the name; intern returns
            // the pooled instance of that string.
            Intrinsics.checkNotNullParameter(
                message,
                decode(intArrayOf(-1244039202, -78220779, 1725785502, -2026040766), nameLength).intern()
            )
            return message
        }

        // Decodes an obfuscated string of the given length
        private fun decode(encoded: IntArray, length: Int): String {
            // Locks on StringCipher.NetworkError because the block index and both halves live in
            // StringCipher's static fields, which concurrent decodes would overwrite.
            return synchronized(StringCipher.NetworkError) {
                val block = CharArray(4)
                val out = CharArray(encoded.size shl 1)
                val schedule = cipherTable.copyOf()
                StringCipher.valueOf = 0
                // Two ints are consumed per step, so encoded needs an even size; each pair is
                // split into four 16-bit chars.
                while (StringCipher.valueOf < encoded.size) {
                    block[0] = (encoded[StringCipher.valueOf] shr 16).toChar()
                    block[1] = encoded[StringCipher.valueOf].toChar()
                    block[2] = (encoded[StringCipher.valueOf + 1] shr 16).toChar()
                    block[3] = encoded[StringCipher.valueOf + 1].toChar()
                    StringCipher.values_3 = (block[0].code shl 16) + block[1].code
                    StringCipher.JSONException = (block[2].code shl 16) + block[3].code
                    StringCipher.NetworkError(schedule)
                    for (round in 0 until 16) {
                        StringCipher.values_3 = StringCipher.values_3 xor schedule[round]
                        StringCipher.JSONException = StringCipher.valueOf(StringCipher.values_3) xor StringCipher.JSONException
                        val swap = StringCipher.values_3
                        StringCipher.values_3 = StringCipher.JSONException
                        StringCipher.JSONException = swap
                    }
                    // Undoes the swap from the last round, then mixes the final two schedule
                    // entries into the halves.
                    val swap = StringCipher.values_3
                    StringCipher.values_3 = StringCipher.JSONException
                    StringCipher.JSONException = swap
                    StringCipher.JSONException = swap xor schedule[16]
                    StringCipher.values_3 = StringCipher.values_3 xor schedule[17]
                    block[0] = (StringCipher.values_3 ushr 16).toChar()
                    block[1] = StringCipher.values_3.toChar()
                    block[2] = (StringCipher.JSONException ushr 16).toChar()
                    block[3] = StringCipher.JSONException.toChar()
                    StringCipher.NetworkError(schedule)
                    out[StringCipher.valueOf shl 1] = block[0]
                    out[(StringCipher.valueOf shl 1) + 1] = block[1]
                    out[(StringCipher.valueOf shl 1) + 2] = block[2]
                    out[(StringCipher.valueOf shl 1) + 3] = block[3]
                    StringCipher.valueOf += 2
                }
                // length must not exceed twice encoded.size.
                String(out, 0, length)
            }
        }
    }
}
