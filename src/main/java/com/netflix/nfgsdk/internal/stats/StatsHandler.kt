/*
 * Runs messages on the given Looper. Any Exception thrown while a message is handled is caught and
 * reported to the ErrorHandler as ERROR_UNKNOWN, so it never reaches the looper thread.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.netflix.android.api.stats.StatsStatus

internal class StatsHandler (
    looper : Looper,
    private val exceptionHandler : ErrorHandler
) : Handler(looper) {

    override fun dispatchMessage(msg : Message) {
        try {
            super.dispatchMessage(msg)
        } catch (ex : Exception) {
            // Throwables that are not Exceptions, such as Errors, are not caught here.
            exceptionHandler.onError(StatsStatus.ERROR_UNKNOWN, ex)
        }
    }

    internal interface ErrorHandler {
        fun onError(status : StatsStatus, exception : Exception)
    }
}
