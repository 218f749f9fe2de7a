/*
 * Kinds of slot row, stored by ordinal in the slot's state column.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

internal enum class AuthFailureError {
    REMOTE,
    LOCAL,
    CONFLICT;

    companion object {
        /**
         * Returns null for an ordinal that matches no constant.
         */
        fun fromOrdinal(i: Int) = values().find { it.ordinal == i }
    }
}
