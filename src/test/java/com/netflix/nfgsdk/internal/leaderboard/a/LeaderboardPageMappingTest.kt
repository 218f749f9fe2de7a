package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.nfgsdk.internal.graphql.data.c.send
import com.netflix.nfgsdk.internal.graphql.data.c.logW
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.fragment.logI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A leaderboard page fragment becomes the game's page: cursors, flags and the entries of the entry type. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardPageMappingTest {
    private fun node(typename: String, position: Int, rank: Int, score: Any, id: String, handle: String?) =
        NoConnectionError.Edge(NoConnectionError.Node(typename, ServerError(position, rank, score,
            ServerError.Player("NGPPublicUser", logI(id, logI.PublicIdentity("PublicIdentity", logI.Handle(handle)))))))

    @Test
    fun pageKeepsCursorsFlagsAndEntriesOfTheEntryType() {
        val fragment = NoConnectionError(
            NoConnectionError.PageInfo("PageInfo", TimeoutError(true, false, "start", "end")),
            listOf(node(send.AuthFailureError.JSONException().name, 3, 2, 150, "ucid-1", "ann#1"), node("Other", 4, 4, 1, "x", null)))

        val result = valueOf.JSONException(logW.values.values().name, fragment)

        assertEquals(LeaderboardStatus.OK, result.status)
        val page = result.page!!
        assertEquals("start", page.getStartCursor())
        assertEquals("end", page.getEndCursor())
        assertTrue(page.hasMoreAfterEnd())
        assertFalse(page.hasMoreBeforeStart())
        val entry = page.getLeaderboardEntries().single()
        assertEquals(3, entry.getPosition())
        assertEquals(2, entry.getRank())
        assertEquals(150L, entry.getScore())
        assertEquals("ucid-1", entry.getPlayerIdentity().getPlayerId())
        assertEquals("ann#1", entry.getPlayerIdentity().getHandle())
    }
}
