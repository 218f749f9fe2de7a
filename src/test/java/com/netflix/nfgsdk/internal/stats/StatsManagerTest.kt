/*
 * Drives the stats manager through five cases: immediate submission, a queued stat that survives a
 * failing transport and an unavailable server until a reconnect sends it, aggregated-stat fetches,
 * a missing platform or profile, and slow servers. Sent batches are counted from fakes.sent.
 * Reconnects are simulated by calling onAvailable on the network callbacks registered with the
 * shadowed ConnectivityManager. The slow-server tests build the manager through its four-parameter
 * constructor, found by reflection, to pass 1_000L and a StatFetcher factory.
 */
package com.netflix.nfgsdk.internal.stats

import android.content.Context
import android.net.ConnectivityManager
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.service.ShadowMslClientLoader
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.FeatureFakes
import com.netflix.nfgsdk.internal.FeatureFakes.Companion.awaitMain
import com.netflix.nfgsdk.internal.FeatureFakes.Companion.eventually
import com.netflix.nfgsdk.internal.ShadowSupportFactory
import com.netflix.nfgsdk.internal.stats.a.StatFetcher
import com.netflix.nfgsdk.internal.stats.c.NetworkError.NetworkError as StatsLogger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config

/** Stats through StatsManager, its Room queue (stats_db) and the user agent's GraphQL executor. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class, ShadowMslClientLoader::class], instrumentedPackages = ["net.sqlcipher.database"])
class StatsManagerTest {
    private val fakes = FeatureFakes()
    /**
     * The manager under test, with the aliased logger and the fake SDK.
     */
    private val stats = StatsManager(StatsLogger, fakes.sdk)

    @After
    fun close() = fakes.close()

    private fun item(name: String, value: Long) = StatItem().apply { this.name = name; this.value = value }
    /**
     * Wraps one per-stat outcome in the list that the submit operation returns.
     */
    private fun outcome(json: String) = """{"data":{"ngpStat_submitStatValues":[$json]}}"""
    /** The manager holds callbacks weakly, as a game would hold them strongly. */
    private val callbacks = mutableListOf<Any>()
    /**
     * The callback is added to callbacks before it is handed over, so it stays reachable until the
     * answer arrives.
     */
    private fun submitNow(stats: Stats, stat: StatItem) = awaitMain<Stats.SubmitStatResult> { done ->
        stats.submitStatNow(stat, Stats.SubmitStatCallback { done(it) }.also { callbacks += it }) }
    private fun aggregated(name: String) = awaitMain<Stats.AggregatedStatResult> { done ->
        stats.getAggregatedStat(name, Stats.AggregatedStatCallback { done(it) }.also { callbacks += it }) }
    /**
     * Counts every SubmitStatsBatch that was sent, including attempts that failed, so the count
     * rises on each retry.
     */
    private fun batches() = fakes.sent.count { it == "SubmitStatsBatch" }

    @Test
    fun submitNowSendsTheStatAndAnswersWithTheAggregateOrTheServersVerdict() {
        // The server's aggregate, 12, differs from the submitted 5, so the result must take the
        // aggregate from the answer and not from the submitted value.
        fakes.answer("SubmitStatsBatch", outcome("""{"__typename":"NGPStat_SubmitStatValueSuccess","statDefinitionName":"kills","statValue":5,"aggregatedStatValue":12}"""))
        val result = submitNow(stats, item("kills", 5))
        assertEquals(StatsStatus.OK, result.status)
        assertEquals("kills", result.submittedStat.name)
        assertEquals(5L, result.submittedStat.value)
        assertEquals(12L, result.aggregatedStat.value)

        // The unknown-definition typename maps to ERROR_UNKNOWN_STAT.
        fakes.answer("SubmitStatsBatch", outcome("""{"__typename":"NGPStat_UnknownStatDefinitionError"}"""))
        assertEquals(StatsStatus.ERROR_UNKNOWN_STAT, submitNow(stats, item("nope", 1)).status)
    }

    @Test
    fun queuedStatOutlivesBrokenTransportAndUnavailableServerAndIsSentOnReconnect() {
        stats.submitStat(item("coins", 3))    // no answer: the transport fails
        // eventually polls until the first attempt has gone out, so the counts that follow start
        // from 1.
        eventually { batches() == 1 }
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Calls onAvailable with the active network on every registered callback, which is what
        // makes the manager send its queue again.
        val reconnect = { shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) } }

        // The UNAVAILABLE error keeps the stat queued, so the second attempt is not the last one.
        fakes.answer("SubmitStatsBatch", """{"data":null,"errors":[{"message":"busy","extensions":{"errorType":"UNAVAILABLE"}}]}""")
        reconnect()
        eventually { batches() == 2 }
        // A success answer for coins empties the queue, so this third attempt is the last one
        // expected.
        fakes.answer("SubmitStatsBatch", outcome("""{"__typename":"NGPStat_SubmitStatValueSuccess","statDefinitionName":"coins","statValue":3,"aggregatedStatValue":3}"""))
        reconnect()
        eventually { batches() == 3 }
        reconnect()    // the queue is empty now
        // Leaves time for a fourth batch to go out; the count staying at 3 shows the empty queue
        // sent nothing.
        Thread.sleep(500)
        assertEquals(3, batches())
    }

    @Test
    fun aggregatedStatIsFetchedAndUnknownStatsReported() {
        fakes.answer("GetAggregatedStatValue",
            """{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess","statDefinitionName":"kills","aggregatedStatValue":40}}}""")
        val ok = aggregated("kills")
        assertEquals(StatsStatus.OK, ok.status)
        assertEquals("kills", ok.aggregatedStat.name)
        assertEquals(40L, ok.aggregatedStat.value)

        fakes.answer("GetAggregatedStatValue", """{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_UnknownStatDefinitionError"}}}""")
        assertEquals(StatsStatus.ERROR_UNKNOWN_STAT, aggregated("nope").status)
    }

    @Test
    fun withoutPlatformOrProfileNothingIsSent() {
        // Without a profile GUID the submission stops with ERROR_USER_PROFILE_NOT_SELECTED.
        fakes.profileGuid = null
        assertEquals(StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED, submitNow(stats, item("kills", 1)).status)
        FeatureFakes(initialized = false).use {
            assertEquals(StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED, submitNow(StatsManager(StatsLogger, it.sdk), item("kills", 1)).status)
        }
        // batches reads the sent list of the outer fakes only.
        assertEquals(0, batches())
    }

    /**
     * Finds the constructor with four parameters and opens it. first throws if no such constructor
     * exists. By default the factory builds a plain StatFetcher for each user agent.
     */
    private fun quick(fetcher: (UserAgent) -> StatFetcher = { StatFetcher(it) }) =
        StatsManager::class.java.declaredConstructors.first { it.parameterCount == 4 }.apply { isAccessible = true }
            .newInstance(StatsLogger, fakes.sdk, 1_000L, fetcher) as StatsManager

    @Test
    fun submitNowAnswersTimedOutWhenTheServerIsSlow() {
        // The answer's headers are delayed by five seconds, and the empty outcome body is never
        // reached.
        fakes.answer("SubmitStatsBatch", MockResponse().setBody(outcome("{}")).setHeadersDelay(5, TimeUnit.SECONDS))
        assertEquals(StatsStatus.ERROR_TIMED_OUT, submitNow(quick(), item("kills", 1)).status)
    }

    @Test
    fun aggregatedStatTimedOutIsAnsweredOnceWhenTheSlowFetchEnds() {
        // A valid success answer, but with its headers delayed by two seconds.
        fakes.answer("GetAggregatedStatValue", MockResponse().setHeadersDelay(2, TimeUnit.SECONDS).setBody(
            """{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess","statDefinitionName":"kills","aggregatedStatValue":40}}}"""))
        // Counts how many times the factory is called, one for each fetch started.
        val fetches = AtomicInteger()
        val quick = quick { fetches.incrementAndGet(); StatFetcher(it) }
        val answers = mutableListOf<StatsStatus>()
        val callback = Stats.AggregatedStatCallback { answers += it.status }.also { callbacks += it }
        quick.getAggregatedStat("kills", callback)
        // The first answer to arrive is expected to be the timeout, since the fetch is still
        // waiting on the delayed headers.
        eventually { answers.isNotEmpty() }
        quick.getAggregatedStat("other", Stats.AggregatedStatCallback { }.also { callbacks += it })
        eventually { fetches.get() == 2 }    // fetches run one at a time: the slow one has ended
        // Runs anything posted to the main looper, so a late second answer for kills would land in
        // answers before the assertion.
        ShadowLooper.idleMainLooper()
        // Exactly one answer, the timeout, means the success that arrived later was not delivered
        // to the same callback.
        assertEquals(listOf(StatsStatus.ERROR_TIMED_OUT), answers)
    }
}
