/*
 * Checks the Room DAO of the offline stats queue on an in-memory database. The test covers
 * first-copy-wins inserts, per-profile reads with and without a limit, the distinct profile GUIDs,
 * retry updates, and deletes that report how many rows they removed.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The offline stats queue the stats jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class StatDaoTest {
    /**
     * The in-memory database starts empty for each test. Main-thread queries are allowed because
     * the test calls the DAO directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.statDao()

    @After
    fun close() = db.close()

    @Test
    fun queueKeepsFirstCopyAndDeletesOnce() {
        val stat = Stat("k1", "p1", "score", 5, 100)
        dao.insertStat(stat)
        // Same key k1 with value 9. The read below still sees 5, so a conflicting insert keeps the
        // first row.
        dao.insertStat(stat.copy(value = 9))
        dao.insertStats(listOf(Stat("k2", "p1", "score", 6, 101), Stat("k3", "p2", "lvl", 1, 102)))

        assertEquals(5L, dao.getStatsByProfile("p1").first { it.uniqueKey == "k1" }.value)
        assertEquals(1, dao.getStatsByProfileLimit("p1", 1).size)
        assertEquals(setOf("p1", "p2"), dao.getProfileGuids().toSet())

        // Sets retries to 2 and firstSyncTimestamp to 77 on row k1, as the read that follows
        // confirms.
        dao.updateStat("k1", 2, 77)
        val retried = dao.getStatsByProfile("p1").first { it.uniqueKey == "k1" }
        assertEquals(2, retried.retries)
        assertEquals(77L, retried.firstSyncTimestamp)

        // finishing a stat happens at most once: the second delete finds no row
        assertEquals(1, dao.deleteStat(stat))
        assertEquals(0, dao.deleteStat(stat))
    }
}
