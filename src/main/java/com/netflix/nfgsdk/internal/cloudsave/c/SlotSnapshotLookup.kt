/*
 * Sends a ServerError query with the slot id and an optional snapshot id through the repository's
 * mutate call, then maps the result's selector string onto a status. A found snapshot comes back
 * OK with the server's slot id and snapshot id but no payload. A conflict returns the server's
 * snapshot id and payload. An unknown slot, a validation failure or any other selector becomes an
 * error built by ParseError.buildError, and a reply without data gives ERROR_NETWORK.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.b.ParseError
import com.netflix.nfgsdk.internal.graphql.data.ServerError
import com.netflix.nfgsdk.internal.graphql.data.c.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.c.dumpSession
import com.netflix.nfgsdk.internal.graphql.data.c.getSession
import com.netflix.nfgsdk.internal.graphql.data.c.resetState

/**
 * Looks up a slot's current snapshot and reports it in the same NetworkError shape that
 * MutateSlot uses.
 */
class SlotSnapshotLookup(
    private val slotId: String,
    private val snapshotId: String?,
    private val requestUuid: String,
    private val userAgent: UserAgent,
) {
    /**
     * Suspends while the request runs. Each call sends a new request built from the constructor
     * fields.
     */
    suspend fun lookup(): NetworkError {
        val query = ServerError(slotId, snapshotId)
        val response = userAgent.getGraphQlRepository().mutate(query)
        // A null from either response.data or values() leads to ERROR_NETWORK.
        val data = response.data?.values()
        if (data == null) return ParseError.buildError(
            slotId,
            requestUuid,
            CloudSaveStatus.ERROR_NETWORK
        )

        return when (data.AuthFailureError()) {
            // Uses the slot id the server returns and falls back to the requested one when it is
            // absent. base64String stays null here because this branch reads no payload.
            getSession.valueOf.AuthFailureError().name ->
                NetworkError(
                    responseStatus = CloudSaveStatus.OK,
                    slotId = data.valueOf()?.AuthFailureError() ?: slotId,
                    currentSnapshotId = data.valueOf()?.JSONException(),
                    base64String = null,
                    requestUuid = requestUuid,
                    errorMessage = null
                )
            // Reads through values() rather than the valueOf() chain that MutateSlot uses, but
            // fills the same fields with the same null handling.
            dumpSession.JSONException.values().name ->
                NetworkError(
                    responseStatus = CloudSaveStatus.SLOT_CONFLICT,
                    slotId = slotId,
                    currentSnapshotId = data.values()?.values()?.values()?.JSONException(),
                    base64String = data.values()?.values()?.values()?.AuthFailureError()?.JSONException(),
                    requestUuid = requestUuid,
                    errorMessage = null
                )
            // MutateSlot has no branch for this name, so this status can come only from this
            // lookup.
            resetState.values.get().name ->
                ParseError.buildError(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
                )
            addPendingContexts.values.JSONException().name ->
                ParseError.buildError(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.ERROR_VALIDATION
                )
            else ->
                ParseError.buildError(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.ERROR_INTERNAL
                )
        }
    }
}
