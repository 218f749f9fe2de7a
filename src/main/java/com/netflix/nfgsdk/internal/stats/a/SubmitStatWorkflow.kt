/*
 * A single submission run returns a list of submit results, or signals failure with a
 * status-carrying StatsException or an InterruptedException.
 */
package com.netflix.nfgsdk.internal.stats.a

import com.netflix.android.api.stats.Stats
import com.netflix.nfgsdk.internal.stats.StatsException

internal interface SubmitStatWorkflow {
    @Throws(StatsException::class, InterruptedException::class)
    fun submitStats() : List<Stats.SubmitStatResult>
}
