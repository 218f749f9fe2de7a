/*
 * An exception type whose message passes through a null check before reaching the Exception
 * superclass, with the same throwable kept as its cause. The check names the message parameter
 * with a string rebuilt by the private decode helper from a fixed character table, flag string and
 * parameter array. That helper keeps its loop counter in the shared StringDecodeState, so every
 * rebuild runs inside a block synchronized on StringDecodeState.LOCK. Construction fails before
 * the Exception exists if either argument is null.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.b.c.StringDecodeState
import kotlin.jvm.internal.Intrinsics

class CloudSaveException(message: String?, throwable: Throwable?) :
    Exception(checkArguments(message, throwable), throwable) {
    companion object {
        private val table = charArrayOf('V', '\u00ae', '\u00ac', '\u00b2', '\u00bb', '\u00b4', '\u00b1')

        /**
         * Runs during the superclass constructor call, so a null message or throwable throws here
         * with no exception object yet built; otherwise the message is passed through as is.
         */
        private fun checkArguments(message: String?, throwable: Throwable?): String? {
            Intrinsics.checkNotNullParameter(
                message,
                decode(intArrayOf(0, 7, 72, 0), true, "\u0001\u0000\u0000\u0000\u0000\u0000\u0000").intern()
            )
            Intrinsics.checkNotNullParameter(throwable, "throwable")
            return message
        }

        // Rebuilds a string from a slice of the character table: unfolds it with the flag bytes,
        // rotates it, optionally reverses it and subtracts the shift from every character.
        private fun decode(params: IntArray, isReverse: Boolean, data: String?): String {
            // Flag bytes come from the flag string read as ISO-8859-1, one byte per character, so
            // index i of the bytes lines up with table character i.
            val bytesOrNull = data?.toByteArray(Charsets.ISO_8859_1)

            // StringDecodeState.index is shared by every caller, so the lock stops two rebuilds
            // from moving the same counter at once.
            return synchronized(StringDecodeState.LOCK) {
                val offset = params[0]
                val count = params[1]
                val shift = params[2]
                val switch = params[3]
                var copy = CharArray(count)
                System.arraycopy(table, offset, copy, 0, count)

                if (bytesOrNull != null) {
                    val cArr = CharArray(count)
                    StringDecodeState.index = 0

                    var flip = '\u0000'

                    while (StringDecodeState.index < count) {
                        // Each output character is twice the table character, plus one when its
                        // flag byte is 1, minus the previous output character (zero for the
                        // first).
                        val isOdd = bytesOrNull[StringDecodeState.index].toInt() == 1

                        if (isOdd) {
                            cArr[StringDecodeState.index] =
                                ((copy[StringDecodeState.index].code shl 1) + 1 - flip.code).toChar()
                        } else {
                            cArr[StringDecodeState.index] =
                                ((copy[StringDecodeState.index].code shl 1) - flip.code).toChar()
                        }

                        flip = cArr[StringDecodeState.index]
                        StringDecodeState.index++
                    }
                    copy = cArr
                }

                // Left rotation by switch places: with count 7 and switch 2, input positions 2..6
                // move to 0..4 and positions 0..1 move to 5..6.
                if (switch > 0) {
                    val cArr = CharArray(count)
                    System.arraycopy(copy, 0, cArr, 0, count)
                    System.arraycopy(cArr, 0, copy, count - switch, switch)
                    System.arraycopy(cArr, switch, copy, 0, count - switch)
                }

                if (isReverse) {
                    val cArr = CharArray(count)
                    StringDecodeState.index = 0

                    while (StringDecodeState.index < count) {
                        cArr[StringDecodeState.index] = copy[count - StringDecodeState.index - 1]
                        StringDecodeState.index++
                    }

                    copy = cArr
                }

                // With params[2] at 72, each character code drops by 72 after the unfolding,
                // rotation and reversal above.
                if (shift > 0) {
                    StringDecodeState.index = 0

                    while (StringDecodeState.index < count) {
                        copy[StringDecodeState.index] = (copy[StringDecodeState.index].code - params[2]).toChar()
                        StringDecodeState.index++
                    }
                }

                String(copy)
            }
        }
    }
}
