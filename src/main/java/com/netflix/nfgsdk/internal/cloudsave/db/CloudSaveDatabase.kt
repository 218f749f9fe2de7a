/*
 * Room database for the slot table at schema version 3, with no exported schema.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ Slot::class ], version = 3, exportSchema = false)
internal abstract class CloudSaveDatabase : RoomDatabase() {
    abstract fun slotDao(): SlotDao
}
