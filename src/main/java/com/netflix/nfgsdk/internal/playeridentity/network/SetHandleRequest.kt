/*
 * Sends a mutation asking the server to set the user's handle, and turns the outcome into a Result
 * of HandleStatus, the new handle on success, and an alert on rejection. The payload's typename
 * picks among success, moderation, unavailable and validation outcomes, and each rejection takes
 * the alert from its own detail. Exceptions are handled as in the availability check:
 * ApolloException gives NetworkError unless the first error's errorType is INTERNAL.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.c.getId
import com.netflix.nfgsdk.internal.graphql.data.c.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.c.Data
import com.netflix.nfgsdk.internal.graphql.data.c.InputKind
import com.netflix.nfgsdk.internal.graphql.data.SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus

class SetHandleRequest(
    private val userAgent: UserAgent,
    private val handle: String
) {
    companion object

    data class Result(
        val status: HandleStatus,
        val handle: SetHandleMutation.Handle?,
        val alert: AlertFields?
    )

    suspend fun setHandle(): Result {
        /**
         * This uses mutate rather than query because the call changes server state. The call sits
         * outside the try, so only the error check below is covered by the catch.
         */
        val callResult = userAgent.getGraphQlRepository().mutate(SetHandleMutation(handle))
        try {
            val dataOrThrow = callResult.dataAssertNoErrors
            val setHandle = dataOrThrow.setHandle

            // A null payload matches no name and yields Unknown with neither handle nor alert.
            return when (setHandle?.typename) {
                Exclusive.upiSetHandleSuccess.name -> {
                    // Status is Ok even if the success branch carries no handle, in which case the
                    // handle is null.
                    Result(HandleStatus.Ok, setHandle.success?.handle, null)
                }

                getId.type.name -> {
                    Result(HandleStatus.ModerationError, null, setHandle.moderation?.detail?.alert)
                }

                Data.upiHandleUnavailableError.name -> {
                    Result(HandleStatus.UnavailableError, null, setHandle.unavailable?.detail?.alert)
                }

                InputKind.upiHandleValidationError.name -> {
                    Result(HandleStatus.ValidationError, null, setHandle.validation?.detail?.alert)
                }

                else -> {
                    "Unknown typename: ${setHandle?.typename}"
                    Result(HandleStatus.Unknown, null, null)
                }
            }
        } catch (e: ApolloException) {
            // Same mapping as the availability check: an errorType of INTERNAL on the first error
            // means ServerInternalError, and anything else means NetworkError.
            var result = HandleStatus.NetworkError

            val errors = callResult.errors
            if (!errors.isNullOrEmpty()) {
                val ext = errors[0].extensions
                val extType = ext?.get("errorType")
                if (extType == "INTERNAL") {
                    result = HandleStatus.ServerInternalError
                }
            }
            // Every exception path returns with a null handle and a null alert.
            return Result(result, null, null)
        }
    }

}
