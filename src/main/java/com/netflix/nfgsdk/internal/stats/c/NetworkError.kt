/*
 * Reports stat activity to Logger as events: a start and a completion event for each submitted
 * stat and for each aggregated-stat fetch, and an error event for Stats API failures. The nested
 * class has an internal constructor, so code outside this module reaches it through the shared
 * NetworkError field.
 */
package com.netflix.nfgsdk.internal.stats.c

import com.netflix.android.api.stats.StatsStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.cl.util.ExtCLUtils
import com.netflix.nfgsdk.internal.stats.StatsFactory
import com.netflix.nfgsdk.internal.stats.db.Stat

object NetworkError {
    @JvmField
    val NetworkError = AuthFailureError()

    class AuthFailureError internal constructor() : com.netflix.nfgsdk.internal.stats.c.AuthFailureError {

        override fun JSONException (stat: Stat, submitNow: Boolean) {
            // submitNow chooses submitStatNow or submitStat as the service in the event; the
            // completion method makes the same choice, so both events for one stat agree.
            val canSubmitNow = if (submitNow) StatsService.submitStatNow else StatsService.submitStat
            Logger.logEvent(StatEventStarted (
                StatsFactory.converter.toModelStatItem(stat),
                canSubmitNow))
        }

        override fun values (stat: Stat, status: String, submitNow: Boolean) {
            val canSubmitNow = if (submitNow) StatsService.submitStatNow else StatsService.submitStat
            // The completion event also records the stat's retries count and the status string
            // supplied by the caller.
            Logger.logEvent(StatEventCompleted (
                StatsFactory.converter.toModelStatItem(stat),
                canSubmitNow,
                stat.retries.toLong(),
                status))
        }

        override fun values (status: StatsStatus, throwable: Throwable) {
            // The status name and its numeric value as text identify the error, with details built
            // from the status name and the throwable.
            Logger.logEvent(ErrorOccurred(
                ErrorType.statsApi,
                com.netflix.cl.model.game.mobile.Error(status.name,
                    status.value.toString(),
                    false,
                    ExtCLUtils.toError (status.name, throwable)
                )
            ))
        }

        override fun NetworkError (statName: String) {
            // A fetch has only a stat name and no Stat record, so the remaining StatItem fields
            // are null and an empty string.
            Logger.logEvent(StatEventStarted (
                StatItem (statName, null, ""),
                StatsService.fetchAggregatedStat))
        }

        override fun valueOf (statName: String, status: String) {
            // Retries are reported as 0L, since this method has no retry count to pass.
            Logger.logEvent(StatEventCompleted (
                StatItem (statName, null, ""),
                StatsService.fetchAggregatedStat,
                0L,
                status))
        }
    }
}
