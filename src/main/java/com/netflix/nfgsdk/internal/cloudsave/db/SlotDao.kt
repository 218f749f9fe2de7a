package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SlotDao {

    /**
     * On a conflict the existing row is replaced instead of failing, so saving works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSlot(slot: Slot)

    @Query("SELECT * FROM slot WHERE slot.user_id == :userId and slot.key == :key and slot.version == :version")
    suspend fun getSlot(userId: String, key: String, version: Int): Slot?

    @Query("SELECT * FROM slot WHERE slot.user_id == :userId and slot.key == :key and slot.tag == :tag")
    suspend fun getSlot(userId: String, key: String, tag: String): Slot?

    @Query("SELECT * FROM slot WHERE slot.user_id == :userId")
    suspend fun getSlots(userId: String): List<Slot>

    /**
     * No version filter: every stored version of the key gets the new value.
     */
    @Query("UPDATE slot SET value = :value WHERE user_id == :userId and key == :key")
    suspend fun updateSlot(userId: String, key: String, value: String)

    @Query("DELETE FROM slot WHERE slot.user_id == :userId and slot.key == :key and slot.version == :version")
    suspend fun deleteSlot(userId: String, key: String, version: Int)

    /**
     * Removes every version of the key, unlike the overload above that takes a version.
     */
    @Query("DELETE FROM slot WHERE slot.user_id == :userId and slot.key == :key")
    suspend fun deleteSlot(userId: String, key: String)

    /**
     * Keys are deduplicated across versions and sorted ascending, so the limit drops the
     * alphabetically last keys.
     */
    @Query("SELECT distinct key FROM slot WHERE slot.user_id == :userId ORDER BY key ASC LIMIT :limit")
    suspend fun listKeys(userId: String, limit: Int): List<String>

    @Query("SELECT distinct key FROM slot WHERE slot.user_id == :userId")
    suspend fun getKeys(userId: String): List<String>

    @Query("SELECT value FROM slot WHERE slot.user_id == :userId and slot.key == :key and slot.version == :version")
    suspend fun getValue(userId: String, key: String, version: Int): String?

    @Query("UPDATE slot SET version = :version WHERE user_id == :userId and key == :key")
    suspend fun putValue(userId: String, key: String, version: Int)

}
