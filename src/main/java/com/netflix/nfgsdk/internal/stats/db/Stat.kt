/*
 * Room entity for one per-profile stat row, keyed by a unique string, with a retry count and first
 * sync timestamp that both start at zero.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Because unique_key is the primary key, ignore-on-conflict inserts skip any stat whose key is
 * already stored.
 */
@Entity(tableName = "table_stats",
        primaryKeys = ["unique_key"] )
data class Stat(
    @ColumnInfo(name = "unique_key")
    val uniqueKey: String,
    @ColumnInfo(name = "profile_guid")
    val profileGuid: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "value")
    val value: Long,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "retries")
    var retries: Int = 0,
    @ColumnInfo(name = "first_sync_timestamp")
    val firstSyncTimestamp: Long = 0
    ) {

    /**
     * Prints every column as one pipe-delimited row, e.g. "| k | p | n | 5 | 100 | 0 | 0 |".
     */
    override fun toString(): String {
        return  "| "+
                "$uniqueKey | " +
                "$profileGuid | " +
                "$name | " +
                "$value | " +
                "$timestamp | " +
                "$retries | " +
                "$firstSyncTimestamp" +
                " |"
    }
}
