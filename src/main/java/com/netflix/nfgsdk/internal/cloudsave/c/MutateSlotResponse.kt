/*
 * Holds the outcome of a slot write or lookup: a status, the slot id, the snapshot id and payload
 * the server reported, an optional error message and the request uuid. equals and hashCode use all
 * six fields and treat null as equal to null, so two results match only when every field matches.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveStatus

class NetworkError(
    val responseStatus: CloudSaveStatus,
    val slotId: String,
    val currentSnapshotId: String?,
    val base64String: String?,
    private val errorMessage: String?,
    val requestUuid: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkError) return false

        if (responseStatus != other.responseStatus) return false
        if (slotId != other.slotId) return false
        if (currentSnapshotId != other.currentSnapshotId) return false
        if (base64String != other.base64String) return false
        if (errorMessage != other.errorMessage) return false
        if (requestUuid != other.requestUuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = responseStatus.hashCode()
        result = 31 * result + slotId.hashCode()
        // Null fields hash to 0, in line with the null-equals-null rule in equals.
        result = 31 * result + (currentSnapshotId?.hashCode() ?: 0)
        result = 31 * result + (base64String?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + requestUuid.hashCode()
        return result
    }

    /**
     * The private errorMessage is visible only through this text, and the text also prints the
     * payload in full.
     */
    override fun toString(): String {
        return "MutateSlotResponse(responseStatus=$responseStatus, slotId=$slotId, currentSnapshotId=$currentSnapshotId, base64String=$base64String, errorMessage=$errorMessage, requestUuid=$requestUuid)"
    }
}
