/*
 * Defines a checked exception that carries a message and a cause, plus a private decoder that
 * turns an IntArray back into a String. The decoder keeps its working index and both 32-bit halves
 * in static fields of AuthFailureError, not in locals, so it holds a lock on a shared object for
 * the whole call. Each pair of input ints forms one block: the block goes through sixteen rounds
 * of key XOR and mixing, and is then written out as four chars.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.b.c.AuthFailureError

class LeaderboardException(message: String, throwable: Throwable) : Exception(message, throwable) {
    companion object {
        // Key for the string cipher
        private val KEY = intArrayOf(
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
        )

        // Decodes an obfuscated string from pairs of 32-bit blocks
        @JvmStatic
        private fun decode(input: IntArray, length: Int): String {
            // Every working variable below is a shared static field, so this lock is what keeps
            // concurrent decodes from overwriting each other.
            synchronized(AuthFailureError.NetworkError) {
                val block = CharArray(4)
                // Two chars come out per input int. Input is read in pairs, so an odd size makes
                // input[valueOf + 1] throw ArrayIndexOutOfBoundsException.
                val output = CharArray(input.size shl 1)
                // The key is cloned so that NetworkError(key) only changes a per-call copy and
                // leaves KEY itself untouched.
                val key = KEY.clone()
                AuthFailureError.valueOf = 0
                while (AuthFailureError.valueOf < input.size) {
                    // Each int splits into its high and low 16 bits; for example, 0x00410042 gives
                    // 'A' then 'B'.
                    block[0] = (input[AuthFailureError.valueOf] shr 16).toChar()
                    block[1] = input[AuthFailureError.valueOf].toChar()
                    block[2] = (input[AuthFailureError.valueOf + 1] shr 16).toChar()
                    block[3] = input[AuthFailureError.valueOf + 1].toChar()
                    // Rejoining the chars rebuilds the original ints as the left and right halves
                    // of a 64-bit block.
                    AuthFailureError.values_3 = (block[0].code shl 16) + block[1].code
                    AuthFailureError.JSONException = (block[2].code shl 16) + block[3].code
                    AuthFailureError.NetworkError(key)
                    // Each round XORs the left half with key[round], feeds it through valueOf into
                    // the right half, then swaps the halves.
                    for (round in 0 until 16) {
                        AuthFailureError.values_3 = AuthFailureError.values_3 xor key[round]
                        AuthFailureError.JSONException =
                            AuthFailureError.valueOf(AuthFailureError.values_3) xor AuthFailureError.JSONException
                        val left = AuthFailureError.values_3
                        AuthFailureError.values_3 = AuthFailureError.JSONException
                        AuthFailureError.JSONException = left
                    }
                    // This swap cancels the final round's swap, and key[16] and key[17] are then
                    // XORed into the halves.
                    val left = AuthFailureError.values_3
                    AuthFailureError.values_3 = AuthFailureError.JSONException
                    AuthFailureError.JSONException = left
                    AuthFailureError.JSONException = left xor key[16]
                    AuthFailureError.values_3 = AuthFailureError.values_3 xor key[17]
                    block[0] = (AuthFailureError.values_3 ushr 16).toChar()
                    block[1] = AuthFailureError.values_3.toChar()
                    block[2] = (AuthFailureError.JSONException ushr 16).toChar()
                    block[3] = AuthFailureError.JSONException.toChar()
                    AuthFailureError.NetworkError(key)
                    // The block starting at index i fills output positions 2i to 2i+3; for
                    // example, i = 2 fills positions 4 to 7.
                    output[AuthFailureError.valueOf shl 1] = block[0]
                    output[(AuthFailureError.valueOf shl 1) + 1] = block[1]
                    output[(AuthFailureError.valueOf shl 1) + 2] = block[2]
                    output[(AuthFailureError.valueOf shl 1) + 3] = block[3]
                    AuthFailureError.valueOf += 2
                }
                // Trimming to length drops the unused chars of the last block; a length above
                // twice input.size throws.
                return String(output, 0, length)
            }
        }

    }

}
