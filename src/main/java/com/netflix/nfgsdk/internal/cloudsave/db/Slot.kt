/*
 * Room entity for one row of the slot table.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    primaryKeys = [ "profile_id", "slot_id", "state" ],
    tableName = "slot"
)
data class Slot(
    @NonNull @ColumnInfo(name = "profile_id") var profileGuid: String,
    @NonNull @ColumnInfo(name = "slot_id") var slotId: String,
    @ColumnInfo var content: String?,
    @NonNull @ColumnInfo(name = "state") var state: Int,
    @ColumnInfo(name = "last_snapshot_id") var lastSnapshotId: String?,
    @ColumnInfo(name = "request_uuid") var requestUuid: String?
)
