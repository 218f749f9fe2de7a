/*
 * Keeps save slots in a Room database and hands each call straight to the slot DAO through suspend
 * methods. openDatabase must run first: it deletes the database file when the helper reports no
 * key, then builds the database after the helper has applied its key to the builder. The DAO is
 * taken from that database the first time it is used. Rows are looked up by profile and slot id,
 * together with a state ordinal or a request UUID.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import kotlin.math.min

class NetworkError(private val context: Context) {
    private val encryptionKeyName = "cloud_save_encryption_key"
    private val encryption = com.netflix.nfgsdk.internal.e.d.AuthFailureError(context, encryptionKeyName)

    private val databaseName = "cloud_save_db"
    /**
     * Only openDatabase sets this, so any DAO call or clearAll made before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cloudSaveDatabase: CloudSaveDatabase
    private val slotDao: SlotDao by lazy { cloudSaveDatabase.slotDao() }

    fun openDatabase() {
        // When this check fails, the old database file is deleted before the database is built.
        if (!encryption.hasKey()) {
            context.deleteDatabase(databaseName)
        }
        val builder = Room.databaseBuilder(context, CloudSaveDatabase::class.java, databaseName)
        cloudSaveDatabase = encryption.applyKeyTo(builder).build()
    }

    suspend fun getSlotIds(profileGuid: String) =
            slotDao.getKeys(profileGuid)

    suspend fun getSlotIds(profileGuid: String, state: Int) =
            slotDao.listKeys(profileGuid, state)

    suspend fun saveSlot(slot: Slot) {
        slotDao.saveSlot(slot)
    }

    suspend fun updateSlotState(profileGuid: String, slotId: String, state: Int) {
        slotDao.keepState(profileGuid, slotId, state)
    }

    suspend fun deleteSlotRequest(profileGuid: String, slotId: String, requestUuid: String) {
        slotDao.deleteSlotRequest(profileGuid, slotId, requestUuid)
    }

    /**
     * Makes the same DAO call as saveSlot, so which rows get replaced depends on that DAO method's
     * conflict rule.
     */
    suspend fun replaceSlot(slot: Slot) {
        slotDao.saveSlot(slot)
    }

    suspend fun getSnapshotId(profileGuid: String, slotId: String, state: Int) =
        slotDao.getValue(profileGuid, slotId, state)

    suspend fun getSlot(profileGuid: String, slotId: String, state: Int) =
        slotDao.getSlot(profileGuid, slotId, state)

    suspend fun findSlot(profileGuid: String, slotId: String, requestUuid: String) =
        slotDao.getSlot(profileGuid, slotId, requestUuid)

    suspend fun removeSlot(profileGuid: String, slotId: String) {
        slotDao.deleteSlot(profileGuid, slotId)
    }

    suspend fun valueOf(profileGuid: String, slotId: String, state: Int) {
        slotDao.deleteSlot(profileGuid, slotId, state)
    }

    suspend fun checkSlots(profileGuid: String) {
        val slots = slotDao.getSlots(profileGuid)
        for (slot in slots) {
            // Reads each slot's fields; the values are not used further
            val slotId = slot.slotId
            // This is null when the stored state matches no AuthFailureError.
            val kind = AuthFailureError.fromOrdinal(slot.state)
            val requestUuid = slot.requestUuid
            // min keeps the end index in bounds: content of length 4 gives substring(0, 4), and
            // content of length 25 gives the first 10 characters.
            slot.content?.substring(0, min(slot.content!!.length, 10))
            slot.content?.length
            slot.lastSnapshotId?.substringAfterLast("/")
        }
    }

    suspend fun getDistinctSlotIds(profileGuid: String): List<String> {
        val distinctSlots = arrayListOf<String>()
        val slotIds = slotDao.getSlots(profileGuid)
        // Rows in REMOTE state are skipped. A slot with both LOCAL and CONFLICT rows adds its id
        // twice, and distinct reduces that to one entry, keeping the order in which ids were first
        // seen.
        slotIds.filter { it.state != AuthFailureError.REMOTE.ordinal }.forEach { distinctSlots.add(it.slotId) }
        return distinctSlots.distinct()
    }

    /**
     * Empties every table of the built database; Room forbids this blocking call on the main
     * thread.
     */
    fun clearAll() {
        cloudSaveDatabase.clearAllTables()
    }
}
