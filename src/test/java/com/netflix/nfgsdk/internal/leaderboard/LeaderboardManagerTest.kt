/*
 * Runs the leaderboard manager against canned GraphQL answers registered with fakes.answer under
 * each operation's name, and checks how the result status, page cursors and entries are mapped
 * from the JSON. The entry, page and board helpers build response bodies. The entries, info and
 * mine helpers wrap the callback API in awaitMain, so each test reads its result in line. JUnit
 * makes a new instance for every test, so each test gets fresh fakes and a fresh manager, and
 * close releases the fakes afterwards. The last test expects a bad name, a failing transport and
 * an uninitialized platform each to come back as a status.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.cl.Logger
import com.netflix.mediaclient.service.ShadowMslClientLoader
import com.netflix.nfgsdk.internal.FeatureFakes
import com.netflix.nfgsdk.internal.FeatureFakes.Companion.awaitMain
import com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardEventLogging
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Leaderboards through LeaderboardManager, its fetchers and mappers, and the user agent's GraphQL executor. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMslClientLoader::class])
class LeaderboardManagerTest {
    /**
     * Shared fake environment for this test. Each registered answer serves one call, so a call
     * with no answer left sees the transport fail.
     */
    private val fakes = FeatureFakes()
    /**
     * The manager under test, built on the fake SDK with the logging companion as its event
     * logger.
     */
    private val boards = LeaderboardManager(LeaderboardEventLogging.Companion, fakes.sdk)

    /**
     * Runs after every test, so the fakes of one test are released before the next test builds its
     * own.
     */
    @After
    fun close() = fakes.close()

    /**
     * Builds one entry node whose handle is the id plus "#1". For example, entry(2, 3, "bob", 70)
     * maps to position 2, rank 3, score 70, player "bob" and handle "bob#1". Position and rank
     * take different values so that swapping them would fail.
     */
    private fun entry(position: Int, rank: Int, id: String, score: Long) =
        """{"__typename":"NGPLeaderboard_Entry","position":$position,"rank":$rank,"statValue":$score,"player":{"__typename":"NGPPlayer","id":"$id","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"$id#1"}}}}"""
    /**
     * Wraps the entries as edge nodes of a connection with fixed page info: a next page exists, no
     * previous page exists, and the cursors are c1 and c2.
     */
    private fun page(vararg entries: String) =
        """{"__typename":"NGPLeaderboard_EntriesConnection","pageInfo":{"__typename":"PageInfo","hasNextPage":true,"hasPreviousPage":false,"startCursor":"c1","endCursor":"c2"},"edges":[${entries.joinToString(",") { """{"node":$it}""" }}]}"""
    /**
     * Puts the value under the given field of a leaderboard named weekly. The value is inserted as
     * raw text, so it must already be JSON. One builder serves the topEntries, moreEntries,
     * playerCentricEntries and currentPlayerEntry answers.
     */
    private fun board(field: String, value: String) =
        """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"weekly","$field":$value}}}"""

    /**
     * Hands the call a callback that completes awaitMain, so every entry-page method can be
     * awaited through this one helper.
     */
    private fun entries(call: (Leaderboards.LeaderboardEntriesCallback) -> Unit) =
        awaitMain<Leaderboards.LeaderboardEntriesResult> { done -> call { done(it) } }
    private fun info(name: String) =
        awaitMain<Leaderboards.LeaderboardInfoResult> { done -> boards.getLeaderboardInfo(name) { done(it) } }
    /**
     * Always asks about the weekly leaderboard; only the registered answer changes between calls.
     */
    private fun mine() =
        awaitMain<Leaderboards.LeaderboardEntryResult> { done -> boards.getCurrentPlayerEntry("weekly") { done(it) } }

    @Test
    fun infoIsFetchedWithStartAndCompletionEvents() {
        val events = mutableListOf<JSONObject>()
        Logger.sink = null
        Logger.flush()
        Logger.sink = Logger.Sink { events.addAll(it) }
        // totalPlayerEntries is read back as info.count, 42 here.
        fakes.answer("LeaderboardInfo", """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"weekly","totalPlayerEntries":42}}}""")
        val info = info("weekly")
        assertEquals(LeaderboardStatus.OK, info.status)
        assertEquals("weekly", info.info.leaderboardName)
        assertEquals(42, info.info.count)
        Logger.flush()
        Logger.sink = null
        // The filter keeps only events that carry leaderboardName and pairs each with its
        // responseCode, using null when the field is absent. The expected list is therefore one
        // start event without a code, then one completion with OK, in that order.
        assertEquals(listOf("weekly" to null, "weekly" to "OK"), events.filter { it.has("leaderboardName") }.map { it.getString("leaderboardName") to it.optString("responseCode", null) })

        // The first answer was used up by the first call, so this one serves the second. A
        // not-found typename in place of the leaderboard maps to ERROR_UNKNOWN_LEADERBOARD.
        fakes.answer("LeaderboardInfo", """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard_NotFoundError"}}}""")
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, info("nope").status)
    }

    @Test
    fun topEntriesComeAsAPageOfPlayersWithoutNodesOfOtherTypes() {
        // The third node's typename is replaced with Other, and the size asserted below expects
        // that node to be left out of the page.
        fakes.answer("LeaderboardTopEntries", board("topEntries", page(entry(1, 1, "ann", 90), entry(2, 3, "bob", 70), entry(4, 4, "x", 1).replace("NGPLeaderboard_Entry", "Other"))))
        val result = entries { boards.getTopEntries("weekly", 2, it) }
        assertEquals(LeaderboardStatus.OK, result.status)
        val page = result.page
        assertEquals("c1", page.startCursor)
        assertEquals("c2", page.endCursor)
        // These two come from hasNextPage true and hasPreviousPage false in the page builder.
        assertTrue(page.hasMoreAfterEnd())
        assertFalse(page.hasMoreBeforeStart())
        assertEquals(2, page.leaderboardEntries.size)
        val second = page.leaderboardEntries[1]
        assertEquals(2, second.position)
        assertEquals(3, second.rank)
        assertEquals(70L, second.score)
        assertEquals("bob", second.playerIdentity.playerId)
        assertEquals("bob#1", second.playerIdentity.handle)
    }

    @Test
    fun morePagesAreFetchedInTheDirectionAskedAndAroundThePlayer() {
        // Each direction has its own operation. BEFORE is answered with eve and AFTER with fay, so
        // a swapped direction would read the wrong player.
        fakes.answer("LeaderboardMoreEntriesBackward", board("moreEntries", page(entry(5, 5, "eve", 10))))
        fakes.answer("LeaderboardMoreEntriesForward", board("moreEntries", page(entry(9, 9, "fay", 4))))
        fakes.answer("LeaderboardPlayerCentricEntries", board("playerCentricEntries", page(entry(7, 6, "me", 33))))
        assertEquals("eve", entries { boards.getMoreEntries("weekly", "c1", 1, FetchDirection.BEFORE, it) }.page.leaderboardEntries[0].playerIdentity.playerId)
        assertEquals("fay", entries { boards.getMoreEntries("weekly", "c2", 1, FetchDirection.AFTER, it) }.page.leaderboardEntries[0].playerIdentity.playerId)
        assertEquals("me", entries { boards.getEntriesAroundCurrentPlayer("weekly", 3, it) }.page.leaderboardEntries[0].playerIdentity.playerId)
    }

    @Test
    fun currentPlayersEntryOrItsAbsence() {
        // This field holds the entry node itself, not a page of edges.
        fakes.answer("LeaderboardCurrentPlayerEntry", board("currentPlayerEntry", entry(7, 6, "me", 33)))
        val entry = mine().leaderboardEntry
        assertEquals(7, entry.position)
        assertEquals(6, entry.rank)
        assertEquals(33L, entry.score)
        assertEquals("me", entry.playerIdentity.playerId)
        assertEquals("me#1", entry.playerIdentity.handle)

        // The not-found typename gives ERROR_ENTRY_NOT_FOUND and leaves the entry null.
        fakes.answer("LeaderboardCurrentPlayerEntry", board("currentPlayerEntry", """{"__typename":"NGPLeaderboard_EntryNotFoundError"}"""))
        val none = mine()
        assertEquals(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, none.status)
        assertNull(none.leaderboardEntry)
    }

    @Test
    fun badNamesMissingPlatformAndNetworkFailuresAreStatuses() {
        // An empty name fails validation, so no answer is needed for this call.
        assertEquals(LeaderboardStatus.ERROR_VALIDATION, entries { boards.getTopEntries("", 5, it) }.status)
        // No answer is registered, so the transport fails and the manager reports ERROR_NETWORK.
        assertEquals(LeaderboardStatus.ERROR_NETWORK, entries { boards.getTopEntries("weekly", 5, it) }.status)
        FeatureFakes(initialized = false).use {
            // Inside the entries lambda below, it is the callback and shadows the fakes passed to
            // use. use closes those fakes when the block ends.
            val notStarted = LeaderboardManager(LeaderboardEventLogging.Companion, it.sdk)
            assertEquals(LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED, entries { notStarted.getTopEntries("weekly", 5, it) }.status)
        }
    }
}
