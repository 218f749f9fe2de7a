/*
 * Pairs a CloudSaveStatus with the slot ids from one fetch. Equality and hash depend on both
 * fields, and the lists are compared element by element in order.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveStatus

class SlotIdsResponse(
    val responseStatus: CloudSaveStatus,
    val slotIds: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotIdsResponse) return false

        if (responseStatus != other.responseStatus) return false
        if (slotIds != other.slotIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = responseStatus.hashCode()
        // List hashing follows list equality, so equal id lists in the same order give equal
        // hashes.
        result = 31 * result + slotIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlotIdsResponse(responseStatus=$responseStatus, slotIds=$slotIds)"
    }
}
