/*
 * Builds a write query from the slot id, the expected snapshot id and the payload, and sends it
 * through the user agent's GraphQL repository with mutate. It then maps a selector string read
 * from the result onto a CloudSaveStatus. Success and conflict build a NetworkError that carries
 * the snapshot id and payload the server reports. Every other outcome goes through
 * ParseError.buildError, with a status chosen by the selector.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.b.ParseError
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.c.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.c.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.c.dumpExlusiveSessions
import com.netflix.nfgsdk.internal.graphql.data.c.dumpSession
import com.netflix.nfgsdk.internal.graphql.data.c.endSession
import kotlin.math.min

/**
 * Sends one write for a slot and turns the server's result into a NetworkError. Every
 * outcome, including a missing result, comes back as a status and is never thrown.
 */
class MutateSlot(
    private val slotId: String,
    private val snapshotId: String?,
    private val base64String: String,
    private val requestUuid: String,
    private val userAgent: UserAgent,
) {

    /**
     * Suspends while the request runs. All inputs come from the constructor, so a second call on
     * the same instance sends the same write again.
     */
    suspend fun execute(): NetworkError {
        // Head and length of the payload; the results are not used
        base64String.substring(0, min(base64String.length, 10))
        base64String.length
        // The query carries the slot id, the expected snapshot id (which may be null), the payload
        // and a value that ParseError.JSONException derives from the payload.
        val query = VolleyError(slotId, snapshotId, base64String, ParseError.crc32Of(base64String))
        // The repository is looked up from the user agent on every call.
        val response = userAgent.getGraphQlRepository().mutate(query)
        val data = response.data?.JSONException()
        // This check catches both a null response.data and a null result from JSONException(). So
        // a reply that lacks this part is treated the same as a failed request and returns
        // ERROR_NETWORK.
        if (data == null) return ParseError.buildError(
            slotId,
            requestUuid,
            CloudSaveStatus.ERROR_NETWORK
        )
        // The selector is compared against names taken from the graphql data types. Branches are
        // tried top to bottom and the first match wins; a selector that matches none falls to
        // else.
        return when (data.JSONException()) {
            // Each field is read through a null-safe chain. Any missing link leaves that field
            // null, while the status still stays OK.
            dumpEvent.NetworkError.NetworkError().name ->
                NetworkError(
                    responseStatus = CloudSaveStatus.OK,
                    slotId = slotId,
                    currentSnapshotId = data.NetworkError()?.JSONException()?.NetworkError()?.JSONException()?.JSONException(),
                    base64String = data.NetworkError()?.JSONException()?.NetworkError()?.JSONException()?.AuthFailureError()?.JSONException(),
                    errorMessage = null,
                    requestUuid = requestUuid
                )
            // A conflict reports SLOT_CONFLICT with the snapshot id and payload read from a
            // separate part of the result through valueOf(). Nulls are handled the same way as in
            // the OK branch.
            dumpSession.JSONException.values().name ->
                NetworkError(
                    responseStatus = CloudSaveStatus.SLOT_CONFLICT,
                    slotId = slotId,
                    currentSnapshotId = data.valueOf()?.valueOf()?.values()?.JSONException(),
                    base64String = data.valueOf()?.valueOf()?.values()?.AuthFailureError()?.JSONException(),
                    errorMessage = null,
                    requestUuid = requestUuid
                )
            // This selector and the else branch both return ERROR_INTERNAL.
            endSession.AuthFailureError.values().name ->
                ParseError.buildError(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.ERROR_INTERNAL
                )
            // The slot count limit, the size limit and validation failures each get their own
            // status instead of ERROR_INTERNAL.
            cancelSession.NetworkError.AuthFailureError().name ->
                ParseError.buildError(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED
                )
            dumpExlusiveSessions.valueOf.NetworkError().name ->
                ParseError.buildError(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED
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
