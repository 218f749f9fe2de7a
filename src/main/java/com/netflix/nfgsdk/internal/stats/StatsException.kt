/*
 * Carries a StatsStatus along with the message and optional cause, and exposes the status
 * read-only through getStatus.
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.StatsStatus

internal class StatsException(
    private val status : StatsStatus,
    message : String,
    throwable : Throwable?
) : Exception(message, throwable) {

    val getStatus : StatsStatus
        get() = status
}
