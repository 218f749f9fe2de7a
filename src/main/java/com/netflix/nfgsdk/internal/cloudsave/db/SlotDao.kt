/*
 * Room data access interface for the slot table, whose rows are matched by profile_id, slot_id and
 * either a numeric state or a request_uuid string. Callers save rows with saveSlot, then read,
 * list or delete them by profile and slot id, narrowing by state or request id; keepState prunes
 * the other states of one slot.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface SlotDao {

    /**
     * REPLACE makes an insert that conflicts with an existing key overwrite that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSlot(slot: Slot)

    /**
     * Returns null when no row matches; if several match, Room hands back the first one.
     */
    @Query("SELECT * FROM slot WHERE slot.profile_id == :userId and slot.slot_id == :key and slot.state == :version")
    suspend fun getSlot(userId: String, key: String, version: Int): Slot?

    @Query("SELECT * FROM slot WHERE slot.profile_id == :userId and slot.slot_id == :key and slot.request_uuid == :tag")
    suspend fun getSlot(userId: String, key: String, tag: String): Slot?

    @Query("SELECT * FROM slot WHERE slot.profile_id == :userId")
    suspend fun getSlots(userId: String): List<Slot>

    @Query("DELETE FROM slot WHERE profile_id == :userId and slot_id == :key and request_uuid == :value")
    suspend fun deleteSlotRequest(userId: String, key: String, value: String)

    @Query("DELETE FROM slot WHERE slot.profile_id == :userId and slot.slot_id == :key and slot.state == :version")
    suspend fun deleteSlot(userId: String, key: String, version: Int)

    /**
     * Removes every state of the slot, unlike the overload above that takes a state.
     */
    @Query("DELETE FROM slot WHERE slot.profile_id == :userId and slot.slot_id == :key")
    suspend fun deleteSlot(userId: String, key: String)

    /**
     * Unlike getKeys below, lists only slot ids that have a row in the given state.
     */
    @Query("SELECT distinct slot_id FROM slot WHERE slot.profile_id == :userId and slot.state == :version")
    suspend fun listKeys(userId: String, version: Int): List<String>

    @Query("SELECT distinct slot_id FROM slot WHERE slot.profile_id == :userId")
    suspend fun getKeys(userId: String): List<String>

    @Query("SELECT last_snapshot_id FROM slot WHERE slot.profile_id == :userId and slot.slot_id == :key and slot.state == :version")
    suspend fun getValue(userId: String, key: String, version: Int): String?

    /**
     * Keeps only the row in the given state.
     */
    @Query("DELETE FROM slot WHERE profile_id == :userId and slot_id == :key and state != :version")
    suspend fun keepState(userId: String, key: String, version: Int)

}
