/*
 * Runs a GraphQL query for one slot id through the user agent's repository and turns the response
 * into a NetworkError result. The response's type name decides the status. A matching success type
 * yields OK with two values read from the nested response. Two known error types yield
 * unknown-slot or validation errors, and any other name yields an internal error.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.b.ParseError
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.c.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.c.handleExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.c.resetState

internal class SlotSync(
    currentGuid: String,
    private val slotId: String,
    private val userAgent: UserAgent
) {

    suspend fun fetch(): NetworkError {
        val query = TimeoutError(slotId)
        val result = userAgent.getGraphQlRepository().query(query)

        // A missing data payload is reported as a network error, with an empty string as the
        // second argument.
        val data = result.data?.values()
            ?: return ParseError.buildError(slotId, "", CloudSaveStatus.ERROR_NETWORK)
        return when (data.valueOf()) {
            // Both values are read through safe calls, so either one is null when any nested part
            // of the response is absent.
            handleExclusiveSession.AuthFailureError.NetworkError().name -> NetworkError(
                CloudSaveStatus.OK,
                slotId,
                data.AuthFailureError()?.NetworkError()?.values()?.JSONException(),
                data.AuthFailureError()?.NetworkError()?.values()
                    ?.AuthFailureError()?.JSONException(),
                null,
                ""
            )
            resetState.values.get().name -> ParseError.buildError(
                slotId,
                "",
                CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
            )
            addPendingContexts.values.JSONException().name -> ParseError.buildError(
                slotId,
                "",
                CloudSaveStatus.ERROR_VALIDATION
            )
            else -> ParseError.buildError(
                slotId,
                "",
                CloudSaveStatus.ERROR_INTERNAL
            )
        }
    }
}
