/*
 * Checks the slot DAO against an in-memory Room database, where each row is keyed by player, slot
 * id and state, so saving a slot again replaces only the row of that state. Each test writes rows
 * through saveSlot and reads them back by state, by uuid and as key lists. It then removes rows by
 * uuid, by state, by keeping one state, or by slot.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The slot rows the cloud-save operations rest on: schema, entity and the DAO's SQL agree. */
@RunWith(RobolectricTestRunner::class)
class SlotDaoTest {
    /**
     * allowMainThreadQueries lets the DAO calls inside runBlocking run on the test thread, and the
     * in-memory database holds no rows from one test to the next.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CloudSaveDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.slotDao()

    /**
     * Every row belongs to player "p1", and its state is stored as the enum's ordinal, which is
     * the value the DAO's state lookups compare; snapshot and uuid default to null.
     */
    private fun slot(id: String, state: AuthFailureError, content: String?, snapshot: String? = null, uuid: String? = null) =
        Slot("p1", id, content, state.ordinal, snapshot, uuid)

    @After
    fun close() = db.close()

    @Test
    fun savingAgainReplacesTheRowOfThatState() = runBlocking {
        dao.saveSlot(slot("s1", AuthFailureError.REMOTE, "old", "snap1"))
        dao.saveSlot(slot("s1", AuthFailureError.REMOTE, "new", "snap2"))
        dao.saveSlot(slot("s1", AuthFailureError.LOCAL, "mine", uuid = "u1"))

        // The second REMOTE save replaced the first, so content reads "new" and the snapshot reads
        // "snap2", while the LOCAL row of the same slot is still found under its uuid "u1".
        assertEquals("new", dao.getSlot("p1", "s1", AuthFailureError.REMOTE.ordinal)!!.content)
        assertEquals("snap2", dao.getValue("p1", "s1", AuthFailureError.REMOTE.ordinal))
        assertEquals("mine", dao.getSlot("p1", "s1", "u1")!!.content)
        // s1 has two rows here, yet getKeys lists it once, and a player with no rows gets an empty
        // list rather than null.
        assertEquals(listOf("s1"), dao.getKeys("p1"))
        assertEquals(emptyList<String>(), dao.getKeys("p2"))
    }

    @Test
    fun deletesHitOnlyTheRowsTheyName() = runBlocking {
        dao.saveSlot(slot("s1", AuthFailureError.REMOTE, "r", "snap"))
        dao.saveSlot(slot("s1", AuthFailureError.LOCAL, "l", uuid = "u1"))
        dao.saveSlot(slot("s1", AuthFailureError.CONFLICT, "c"))
        dao.saveSlot(slot("s2", AuthFailureError.LOCAL, "x", uuid = "u2"))

        // deleteSlotRequest matches on uuid: "other" names no row, so all three s1 rows remain,
        // and "u1" then removes only the LOCAL row.
        dao.deleteSlotRequest("p1", "s1", "other")
        assertEquals(3, dao.getSlots("p1").count { it.slotId == "s1" })
        dao.deleteSlotRequest("p1", "s1", "u1")
        assertNull(dao.getSlot("p1", "s1", AuthFailureError.LOCAL.ordinal))

        // a new save or KEEP_REMOTE keeps only the server copy
        dao.keepState("p1", "s1", AuthFailureError.REMOTE.ordinal)
        // After keepState, the REMOTE row is the only s1 row left, and listKeys for REMOTE still
        // names s1.
        assertEquals(listOf(AuthFailureError.REMOTE.ordinal), dao.getSlots("p1").filter { it.slotId == "s1" }.map { it.state })
        assertEquals(listOf("s1"), dao.listKeys("p1", AuthFailureError.REMOTE.ordinal))

        // The state form removes the single REMOTE row, and the two-argument form removes s2's
        // LOCAL row without naming a state, which leaves the player with no rows.
        dao.deleteSlot("p1", "s1", AuthFailureError.REMOTE.ordinal)
        dao.deleteSlot("p1", "s2")
        assertEquals(emptyList<Slot>(), dao.getSlots("p1"))
    }
}
