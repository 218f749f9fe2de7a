/*
 * Builds the compiled selection tree for the ngpProgress_saveSlot mutation field and returns it
 * from JSONException. The result carries __typename, then either a slot-conflict error with the
 * current snapshot or a save success with the saved slot. That slot's own currentSnapshot repeats
 * the snapshot fragment. The argument name and one map key are produced during initialization by
 * decodeText, which reads the key chars set by the first init block, so the order of init blocks
 * and vals matters. Two counters are stepped modulo 128 but never change which list is returned.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.c.handleExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnDiscreteEvent
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnStartSession

object VolleyError {
    /**
     * Key chars used in every round of decodeText; initKeys reassigns these same values before any
     * initializer decodes.
     */
    private var keyA = '\uea4c'
    private var keyB = '\uffcd'
    private var keyD = '\ud229'
    private var keyC = '\u1302'

    /**
     * Counters stepped modulo 128; lastSequence is written only by the second init block, so it
     * stays fixed after initialization.
     */
    private var sequence = 1
    private var lastSequence = 0

    /**
     * Must run before saveSlotField's initializer, which calls decodeText and so needs the keys in
     * place.
     */
    init {
        initKeys()
    }

    /**
     * Snapshot result used under a slot conflict.
     */
    private val snapshotSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
                    ))
            .build(),

                    CompiledFragment.Builder(
                        typeCondition = "NGPProgress_Snapshot",
                        possibleTypes = listOf("NGPProgress_Snapshot")
                    )
                    .selections(
                        com.netflix.nfgsdk.internal.graphql.data.fragment.e.Request.ResourceLocationType.JSONException()
                    )
            .build()
        )
    /**
     * Conflict-branch snapshot; its type is used as returned, while the success branch wraps the
     * same type in CompiledNotNullType.
     */
    private val currentSnapshotField =
        listOf(
            CompiledField.Builder(
                name = "currentSnapshot",
                type =
                    reportOnStartSession.values.get()
                )
                .selections(snapshotSelections)
                .build()
        )

    /**
     * Same shape as snapshotSelections but a separate list, used under the saved slot's
     * currentSnapshot.
     */
    private val snapshotSelectionsCopy =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
                    ))
            .build(),
                    CompiledFragment.Builder(
                        typeCondition = "NGPProgress_Snapshot",
                        possibleTypes = listOf("NGPProgress_Snapshot")
                    )
            .selections(
                com.netflix.nfgsdk.internal.graphql.data.fragment.e.Request.ResourceLocationType.JSONException()
            )
            .build()
        )
    /**
     * Fields of the saved slot: a non-null slotClientId and a non-null currentSnapshot.
     */
    private val slotFields =
        listOf(
            CompiledField.Builder(
                name = "slotClientId",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException()
                    )
            )
                    .build(),

            CompiledField.Builder(
                name = "currentSnapshot",
                type =
            CompiledNotNullType(
                reportOnStartSession.values.get()
                )
            )
                .selections(snapshotSelectionsCopy)
        .build()
        )
    /**
     * Non-null slot field selected on success.
     */
    private val slotField =
        listOf(
            CompiledField.Builder(
                name = "slot",
                type =
                    CompiledNotNullType(
                        handleExclusiveSession.AuthFailureError.NetworkError()
                    )
                )
                    .selections(slotFields)
                    .build()
        )
    /**
     * Save result: __typename, then the conflict or success fragment matching the returned type
     * name.
     */
    private val saveSlotSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
                    ))
                .build(),

            CompiledFragment.Builder(
                typeCondition = "NGPProgress_SlotConflictError",
                possibleTypes = listOf("NGPProgress_SlotConflictError")
                    )
        .selections(currentSnapshotField).build(),

            CompiledFragment.Builder(
                typeCondition = "NGPProgress_SaveSlotSuccess",
                possibleTypes = listOf("NGPProgress_SaveSlotSuccess")
                    )
                .selections(slotField).build()
        )
    /**
     * Top-level mutation field with one object argument; slotClientId and currentSnapshotId are
     * bound to the variables slotName and snapShotId, so the operation must declare those names.
     * The argument name and the key of the nested map come from decodeText, with lengths computed
     * from ViewConfiguration and Process values, and are then interned.
     */
    private val saveSlotField =
        listOf(
            CompiledField.Builder(
                name = "ngpProgress_saveSlot",
                type =
                    reportOnDiscreteEvent.JSONException.get()
                )
                    .arguments(
                        listOf(
                            CompiledArgument(
                                name = decodeText("", 4 - (ViewConfiguration.getJumpTapTimeout() shr 16)).intern(),
                                value = mapOf(
                                    "slotClientId" to CompiledVariable("slotName"),
                                    "currentSnapshotId" to CompiledVariable("snapShotId"),
                                    "" to CompiledVariable(""),
                                    decodeText("", 4 - (android.os.Process.myTid() shr 22)).intern() to mapOf("" to CompiledVariable(""))
                                )
                            )
                        )
                    )
            .selections(saveSlotSelections)
            .build()
        )

    /**
     * Steps the counters once: sequence 1 gives i = 120, so lastSequence becomes 120, and the
     * branch is skipped because 120 is even.
     */
    init {
        val i = sequence + 119
        lastSequence = i % 128
        if (i % 2 != 0) {
            try {
                val i1 = 60 / 0
            } catch (e: Throwable) {
                throw e
            }
        }
    }

    /**
     * Both branches pick saveSlotField, so the counters never change the result. With lastSequence
     * fixed at 120, i is 193 on every call, sequence becomes 65, and the odd branch is the one
     * taken.
     */
    @JvmStatic
    fun JSONException(): List<CompiledSelection> {
        val i = lastSequence + 73
        sequence = i % 128
        val list: List<CompiledSelection>
        if (i % 2 != 0) {
            list = saveSlotField
        } else {
            list = saveSlotField
            try {
                val i1 = 68 / 0
            } catch (e: Throwable) {
                throw e
            }
        }
        return list
    }

    /**
     * Reassigns the four key chars; called only from the first init block.
     */
    private fun initKeys() {
        keyA = '\uea4c'
        keyB = '\uffcd'
        keyC = '\u1302'
        keyD = '\ud229'
    }

    // Decodes an obfuscated string in two-char blocks; the shared cipher state is guarded by its global lock.
    private fun decodeText(text: String, length: Int): String {
        // Input is read in pairs, so its length must be even, and length must not exceed it or
        // building the final string throws.
        val encodedChars = text.toCharArray()
        // The pair index lives in a shared static field of com.b.c.TimeoutError, so the loop runs
        // under that class's lock object to keep callers that lock it from moving the index
        // mid-loop.
        synchronized(com.b.c.TimeoutError.AuthFailureError) {
            val resultChars = CharArray(encodedChars.size)
            com.b.c.TimeoutError.JSONException = 0
            val tempBlock = CharArray(2)
            while (com.b.c.TimeoutError.JSONException < encodedChars.size) {
                tempBlock[0] = encodedChars[com.b.c.TimeoutError.JSONException]
                tempBlock[1] = encodedChars[com.b.c.TimeoutError.JSONException + 1]
                // Sixteen rounds per pair: each round first changes the second char from the first
                // char, the running sum and two keys, then changes the first char from the updated
                // second char and the other two keys. The sum drops by a fixed step each round, so
                // the two updates must stay in this order.
                var sum = 58224
                for (i in 0..15) {
                    tempBlock[1] = (tempBlock[1].code - ((tempBlock[0].code + sum) xor ((tempBlock[0].code shl 4) + keyC.code) xor ((tempBlock[0].code ushr 5) + keyA.code))).toChar()
                    tempBlock[0] = (tempBlock[0].code - ((tempBlock[1].code + sum) xor ((tempBlock[1].code shl 4) + keyB.code) xor ((tempBlock[1].code ushr 5) + keyD.code))).toChar()
                    sum -= 40503
                }
                // Writes the pair back at the same positions, then advances to the next pair.
                resultChars[com.b.c.TimeoutError.JSONException] = tempBlock[0]
                resultChars[com.b.c.TimeoutError.JSONException + 1] = tempBlock[1]
                com.b.c.TimeoutError.JSONException += 2
            }
            // Only the first length chars are returned, so anything after them, including the tail
            // of the last pair, is dropped.
            return String(resultChars, 0, length)
        }
    }
}
