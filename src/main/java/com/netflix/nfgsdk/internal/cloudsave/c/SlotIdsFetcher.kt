/*
 * Queries the GraphQL repository for the slot list and returns the slot ids with OK. If the
 * response has no data, it returns an empty list with ERROR_NETWORK.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ParseError

class SlotIdsFetcher(
    private val userAgent: UserAgent
) {
    suspend fun fetchSlotIds(): SlotIdsResponse {
        val query = ParseError()
        val response = userAgent.getGraphQlRepository().query(query)
        val data = response.data?.values()
        if (data == null) return SlotIdsResponse(
            responseStatus = CloudSaveStatus.ERROR_NETWORK,
            slotIds = listOf()
        )
        // An empty list from the server still returns OK, so only the status tells a failure apart
        // from having no slots.
        return SlotIdsResponse(
            responseStatus = CloudSaveStatus.OK,
            slotIds = data.map { it.AuthFailureError() }
        )
    }
}
