/*
 * Room data access for the stats table: reads rows by profile with or without a cap, lists
 * distinct profiles, deletes by entity, updates retry state by key, and inserts singly or in bulk.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface StatDao {
    @Query("SELECT * FROM table_stats WHERE profile_guid=:profileGuid")
    fun getStatsByProfile(profileGuid: String): List<Stat>

    /**
     * With no ORDER BY, SQLite picks which rows fill the limit.
     */
    @Query("SELECT * FROM table_stats WHERE profile_guid=:profileGuid LIMIT :limit")
    fun getStatsByProfileLimit(profileGuid: String, limit: Int): List<Stat>

    @Query("SELECT DISTINCT profile_guid FROM table_stats")
    fun getProfileGuids(): List<String>

    @Delete
    fun deleteStat(stat: Stat): Int

    /**
     * Only retries and first_sync_timestamp change, and an unmatched key updates nothing.
     */
    @Query("UPDATE table_stats SET retries=:retries, first_sync_timestamp=:timestamp WHERE unique_key=:uniqueKey")
    fun updateStat(uniqueKey: String, retries: Int, timestamp: Long)

    /**
     * A stat whose unique_key already exists is skipped silently.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertStat(stat: Stat)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertStats(statList: List<Stat>)
}
