/*
 * Asks the GraphQL repository obtained from the user agent whether one handle is available, and
 * turns the answer into a Result holding a HandleStatus and an optional alert. The typename of the
 * availability payload picks the status. An ApolloException from the error check becomes
 * NetworkError, or ServerInternalError when the first GraphQL error's errorType extension is
 * INTERNAL.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.c.getSchemaVersion
import com.netflix.nfgsdk.internal.graphql.data.c.Data
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus

class CheckHandleAvailabilityRequest(
    private val userAgent: UserAgent,
    private val handle: String
) {
    companion object

    data class Result(
        val status: HandleStatus,
        val alert: AlertFields?
    )

    suspend fun checkAvailability(): Result {
        val callResult = userAgent.getGraphQlRepository().query(UpiHandleAvailabilityQuery(handle))
        try {
            // dataAssertNoErrors throws ApolloException when the response carries GraphQL errors,
            // which sends control to the catch block below.
            val dataOrThrow = callResult.dataAssertNoErrors
            val avail = dataOrThrow.upiHandleAvailability

            // A null payload gives a null typename, which matches neither name and falls to
            // Unknown.
            return when (avail?.__typename) {
                getSchemaVersion.type.name ->
                    Result(HandleStatus.Ok,null)

                Data.upiHandleUnavailableError.name ->
                    Result(HandleStatus.UnavailableError, avail.onUPIHandleUnavailableError?.alert?.alertFields)

                else -> {
                    "Unknown typename: ${avail?.__typename}"
                    Result(HandleStatus.Unknown, null)
                }
            }
        } catch (e: ApolloException) {
            // Starts as NetworkError. Only an errorType of exactly INTERNAL on the first error
            // upgrades it: errors [{extensions: {errorType: "INTERNAL"}}] gives
            // ServerInternalError, and any other value, or no errors at all, keeps NetworkError.
            var result = HandleStatus.NetworkError

            val errors = callResult.errors
            if (!errors.isNullOrEmpty()) {
                val ext = errors[0].extensions
                val extType = ext?.get("errorType")
                if (extType == "INTERNAL") {
                    result = HandleStatus.ServerInternalError
                }
            }
            return Result(result, null)
        }
    }

}
