/*
 * Supplies two prebuilt Apollo selection trees. The nested object builds the
 * ngpProgress_deleteSlot field. That field resolves either to a slot-conflict error that carries
 * the current snapshot, or to a success that carries the slot id and last snapshot id. The outer
 * object builds the ngpLogin field, which resolves to an account on success or to a cause on
 * failure. Each list is built bottom-up from the vals declared above it, once, when its object is
 * first touched, and the accessors return those same instances.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.c.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnStartSession

object Request {
    /**
     * Holds the delete-slot selection plus the counters and key fields its initializers read; all
     * of it is set up in declaration order the first time the object is accessed, which in this
     * code happens through valueOf.
     */
    object ResourceLocationType {
        /**
         * Key values mixed into every output char of decrypt; they start at their defaults and are
         * assigned by initKeys from the first init block.
         */
        private var keyChar = '\u0000'
        private var keyInt = 0
        private var keyLong = 0L

        /**
         * Two counters stepped modulo 128 by init and valueOf; nothing shown reads them to choose
         * a result, so valueOf returns the same list whatever their values.
         */
        private var sequence = 1
        private var lastSequence = 0

        /**
         * Must stay ahead of deleteSlotField, whose initializer calls decrypt and so reads the key
         * fields; Kotlin runs init blocks and property initializers in textual order.
         */
        init {
            initKeys()
        }

        /**
         * Snapshot result: __typename plus, when the runtime type is NGPProgress_Snapshot, the
         * selections of a shared snapshot fragment.
         */
        private val snapshotSelections =
            listOf(
                CompiledField.Builder(
                    name = "__typename",
                    type =
                        CompiledNotNullType(
                            com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
                        )
                    )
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
         * Wraps the snapshot in a currentSnapshot field whose type is used as returned, without
         * the CompiledNotNullType wrapper that the ids in slotFields get.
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
         * Fields selected on a successful delete: both ids are CompiledNotNullType around the same
         * type object.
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
                    name = "lastSnapshotId",
                    type =
                        CompiledNotNullType(
                            com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException()
                        )
                )
                    .build()
            )
        /**
         * Delete result: __typename always, then the fragment whose type condition matches the
         * returned type name, giving either the current snapshot on conflict or the slot ids on
         * success.
         */
        private val deleteSlotSelections =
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
                        .selections(currentSnapshotField)
                        .build(),

                CompiledFragment.Builder(
                    typeCondition = "NGPProgress_DeleteSlotSuccess",
                    possibleTypes = listOf("NGPProgress_DeleteSlotSuccess")
                )
                        .selections(slotFields)
                        .build()
            )
        /**
         * Top-level mutation field with one object argument whose slotClientId and
         * currentSnapshotId are bound to the variables slotName and snapShotId, so the operation
         * must declare exactly those names; the argument's own name is produced at initialization
         * by decrypt from values read from ViewConfiguration, then interned.
         */
        private val deleteSlotField =
            listOf(
                CompiledField.Builder(
                    name = "ngpProgress_deleteSlot",
                    type =
                        removeIfExclusiveContext.AuthFailureError.get()
                    )
                    .arguments(
                        listOf(
                            CompiledArgument(
                                name = decrypt(
                                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3292).toChar(),
                                    "",
                                    "",
                                    ViewConfiguration.getMaximumDrawingCacheSize() shr 24,
                                    ""
                                ).intern(),
                                value = mapOf(
                                    "slotClientId" to CompiledVariable("slotName"),
                                    "currentSnapshotId" to CompiledVariable("snapShotId")
                                )
                            )
                        )
                    )
                    .selections(deleteSlotSelections)
                    .build()
            )

        /**
         * Steps the counters once at object initialization: sequence starts at 1, so i is 122,
         * lastSequence becomes 122, and the branch body is not entered because 122 is even.
         */
        init {
            val i = sequence + 121
            lastSequence = i % 128
            if (i % 2 != 0) {
                val i1 = 38 / 0
            }
        }

        /**
         * Returns the prebuilt delete-slot selection; the counter updates do not affect it. Right
         * after init, lastSequence 122 gives i = 147 and sequence 19, then i2 = 30 and
         * lastSequence 30.
         */
        @JvmStatic
        fun valueOf(): List<CompiledSelection> {
            val i = lastSequence + 25
            sequence = i % 128
            val list = deleteSlotField
            val i2 = sequence + 11
            lastSequence = i2 % 128
            return list
        }

        // Decodes an obfuscated string; the shared cipher state is guarded by its global lock.
        private fun decrypt(c: Char, str: String, str2: String, i: Int, str3: String): String {
            // str3 is the text being transformed, and str and str2 are two state tables indexed
            // modulo 4. str needs at least one char and str2 at least three before the loop
            // starts, and both need four whenever str3 is non-empty.
            val charArray = str3.toCharArray()
            val charArray2 = str2.toCharArray()
            val charArray3 = str.toCharArray()
            // The loop index and a temporary live in shared static fields of
            // com.b.c.NoConnectionError, so the transform runs under that class's lock object to
            // keep callers that lock it from overwriting them mid-loop.
            synchronized(com.b.c.NoConnectionError.AuthFailureError) {
                // Works on clones so the caller's arrays are not modified; the first state char is
                // mixed with c and the third char of the other table is shifted by i before the
                // loop.
                val cArr = charArray3.clone()
                val cArr2 = charArray2.clone()
                cArr[0] = (c.code xor cArr[0].code).toChar()
                cArr2[2] = (cArr2[2].code + i).toChar()
                val length = charArray.size
                val cArr3 = CharArray(length)
                com.b.c.NoConnectionError.NetworkError = 0
                // Each step derives a value from the first table at index % 4 and the second at
                // (index + 2) % 4. The remainder mod 65535 becomes the first table's entry at
                // (index + 3) % 4, and the quotient goes into the second table at that slot. For
                // index 5 it reads positions 1 and 3 and writes position 0.
                while (com.b.c.NoConnectionError.NetworkError < length) {
                    val index = com.b.c.NoConnectionError.NetworkError
                    val mixIndex = (index + 2) % 4
                    val slot = (index + 3) % 4
                    com.b.c.NoConnectionError.valueOf =
                        ((cArr[index % 4].code * 32718 + cArr2[mixIndex].code) % 65535).toChar()
                    // This carry reads the first table's slot entry before it is replaced just
                    // below, so these two statements must keep their order.
                    cArr2[slot] = ((cArr[slot].code * 32718 + cArr2[mixIndex].code) / 65535).toChar()
                    cArr[slot] = com.b.c.NoConnectionError.valueOf
                    // The output char is the freshly stored state value XORed with the input char
                    // and the three key fields, narrowed back to a char.
                    cArr3[index] =
                        (cArr[slot].code.toLong() xor charArray[index].code.toLong() xor keyLong xor keyInt.toLong() xor keyChar.code.toLong()).toInt().toChar()
                    com.b.c.NoConnectionError.NetworkError++
                }
                // Result has the same length as str3.
                return String(cArr3)
            }
        }

        /**
         * Assigns the key values decrypt reads; called only from the first init block, so it runs
         * before any initializer that calls decrypt.
         */
        private fun initKeys() {
            keyInt = 0
            keyChar = '\u5934'
            keyLong = 0L
        }
    }

    /**
     * Selection under account: __typename plus, for the Account type, the fields of a shared
     * account fragment.
     */
    private val accountFields =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
                    ))
                .build(),

            CompiledFragment.Builder(
                typeCondition = "Account",
                possibleTypes = listOf("Account")
                )
                    .selections(
                        com.netflix.nfgsdk.internal.graphql.data.fragment.e.NetworkError.values()
                    )
                    .build()
        )

    /**
     * Non-null account field, used only inside the LoginSuccess branch.
     */
    private val accountQuery =
        listOf(
            CompiledField.Builder(
                name = "account",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.valueOf.values.get()
                    )
                )
                .selections(accountFields)
                .build()
        )

    /**
     * LoginFailure fields: a non-null cause and __typename.
     */
    private val loginFields =
        listOf(
            CompiledField.Builder(
                name = "cause",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.logD.valueOf.JSONException()
                    ))
                .build(),

            CompiledField.Builder(
                name = "__typename",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
                        ))
            .build()
        )

    /**
     * Login result: __typename, then the LoginSuccess or LoginFailure fragment chosen by the
     * returned type name.
     */
    private val loginSelections =

        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
            ))
                .build(),

            CompiledFragment.Builder(
                typeCondition = "LoginSuccess",
                possibleTypes = listOf("LoginSuccess")
            )
                    .selections(
                        accountQuery
                    )
                .build(),

            CompiledFragment.Builder(
                typeCondition = "LoginFailure",
                possibleTypes = listOf("LoginFailure")
            )
                    .selections(
                        loginFields
                    )
                    .build()
        )

    /**
     * ngpLogin field taking credentials and recaptchaResult straight from operation variables of
     * the same names; its type object is used as returned, with no non-null wrapper.
     */
    private val ngpLoginField =
        listOf(
            CompiledField.Builder(
                name = "ngpLogin",
        type =
                com.netflix.nfgsdk.internal.graphql.data.c.logVDump.NetworkError.JSONException()
            )
                    .arguments(
                        listOf(
                            CompiledArgument(
                        name = "credentials",
                        value = CompiledVariable("credentials")
                            ),

                            CompiledArgument(
                        name = "recaptchaResult",
                value = CompiledVariable("recaptchaResult")
                    )))
            .selections(loginSelections)
        .build()
    )

    /**
     * Returns the same prebuilt login list on every call; it is built once when Request itself is
     * initialized, independently of the nested object.
     */
    @JvmStatic
    fun AuthFailureError(): List<CompiledSelection> = ngpLoginField
}
