/*
 * Builds the public result objects of the stats API and converts between stored Stat rows, API
 * StatItems and the model StatItem. Callers reach Converter through StatsFactory.converter. toStat
 * stamps each new row with a random UUID id and an elapsed-realtime reading. isFresh compares a
 * row's timestamp against a six-hour ttl that is kept private in the companion. Submit results can
 * be built from either a StatItem or a stored Stat, and the list variant gives every stat the same
 * status.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.SystemClock
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class StatsFactory {

    companion object {

        internal val converter = Converter

        /**
         * The ttl is recomputed on each read and is always six hours, which is 21,600,000 ms.
         */
        private val ttl : Long
            get() = TimeUnit.HOURS.toMillis(6)
    }

    object Converter {

        // How long a stored stat counts as fresh, measured on the elapsed-realtime clock.
        val ttl : Long
            get() = StatsFactory.ttl

        fun aggregatedResult(
            status : StatsStatus,
            value : AggregatedStat? = null
        ) : Stats.AggregatedStatResult {
            return Stats.AggregatedStatResult().apply {
                this.status = status
                this.aggregatedStat = value
            }
        }

        fun submitResult(
            status : StatsStatus,
            statItem : StatItem,
            aggregatedStat : AggregatedStat? = null
        ) : Stats.SubmitStatResult {
            return Stats.SubmitStatResult().apply {
                this.status = status
                this.submittedStat = statItem
                this.aggregatedStat = aggregatedStat
            }
        }

        /**
         * This overload converts the stored row with toStatItem, so the result carries only the
         * name and value, not the id or profile.
         */
        fun submitResult(
            status : StatsStatus,
            stat : Stat,
            aggregatedStat : AggregatedStat?
        ) : Stats.SubmitStatResult {
            return Stats.SubmitStatResult().apply {
                this.status = status
                this.submittedStat = toStatItem(stat)
                this.aggregatedStat = aggregatedStat
            }
        }

        /**
         * Every result in the list gets the same status and a null aggregatedStat, and an empty
         * input list gives an empty result list.
         */
        fun submitResults(
            status : StatsStatus,
            statsList : List<Stat>
        ) : List<Stats.SubmitStatResult> {
            return statsList.map {
                submitResult(status, toStatItem(it))
            }
        }

        fun toStatItem(stat : Stat) : StatItem {
            return StatItem().apply {
                name = stat.name
                value = stat.value
            }
        }

        fun generateId() : String {
            return UUID.randomUUID().toString()
        }

        /**
         * The stored uniqueKey goes in as the second argument, and the value is passed as its
         * string form.
         */
        fun toModelStatItem(stat : Stat) : com.netflix.cl.model.game.StatItem {
            return com.netflix.cl.model.game.StatItem(
                stat.name,
                stat.uniqueKey,
                stat.value.toString())
        }

        fun toStat(
            statItem : StatItem,
            profileGuid : String
        ) : Stat {
            // The last argument is now(), a reading of the time since boot, so it can only be
            // compared with other readings taken since the device last started.
            return Stat(
                generateId(),
                profileGuid,
                statItem.name,
                statItem.value,
                now()
            )
        }

        /**
         * elapsedRealtime keeps counting through deep sleep and is not moved by changes to the
         * wall clock.
         */
        fun now() : Long {
            return SystemClock.elapsedRealtime()
        }

        // A stat without a timestamp is always fresh; otherwise it is fresh until the ttl has passed.
        fun isFresh(stat : Stat) : Boolean {
            // For example, a timestamp of 1,000 ms stays fresh while now() is below 21,601,000 ms,
            // and it is stale from that value on.
            return stat.firstSyncTimestamp == 0L || now() < stat.firstSyncTimestamp + ttl
        }
    }
}
