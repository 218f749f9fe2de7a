package com.netflix.nfgsdk.internal.stats.c

import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat

/**
 * Callbacks for stat submission, API error and aggregated fetch events; the two values overloads
 * differ only by parameter types.
 */
interface AuthFailureError {
    // Stat submission started
    fun JSONException(stat: Stat, submitNow: Boolean)
    // Stat submission completed
    fun values(stat: Stat, status: String, submitNow: Boolean)
    // Stats API error
    fun values(status: StatsStatus, throwable: Throwable)
    // Aggregated stat fetch started
    fun NetworkError(statName: String)
    // Aggregated stat fetch completed
    fun valueOf(statName: String, status: String)
}
