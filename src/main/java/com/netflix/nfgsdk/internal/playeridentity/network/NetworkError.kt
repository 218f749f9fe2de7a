/*
 * Looks up a list of user ids in one GraphQL query and turns the response into a
 * GetPlayerIdentitiesResult whose identities map is keyed by user id. The query is built once, at
 * construction, from the deduplicated ids. JSONException then runs it and sorts each returned
 * entry by typename into an OK, NOT_FOUND or UNAVAILABLE per-id result. An ApolloException instead
 * produces a request-level status and description taken from the first GraphQL error, if there is
 * one.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.c.flush as PlayerIdentityFound
import com.netflix.nfgsdk.internal.graphql.data.c.PublicUserNotFoundError as PlayerIdentityNotFound
import com.netflix.nfgsdk.internal.graphql.data.c.alertSender as PlayerIdentityUnavailable
import com.netflix.nfgsdk.internal.graphql.data.logV as PlayerIdentitiesQuery
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityImpl

class NetworkError(
    private val userAgent: UserAgent,
    ids: List<String>
) {
    companion object

    /**
     * distinct keeps the first occurrence in order, so ["a", "b", "a"] is sent as ["a", "b"].
     */
    private val query = PlayerIdentitiesQuery(ids.distinct())

    suspend fun JSONException(): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
        val callResult = userAgent.getGraphQlRepository().query(query)
        try {
            val dataOrThrow = callResult.dataAssertNoErrors
            val identities = dataOrThrow.ngpPublicUsers

            // A null list is reported as ERROR_UNKNOWN with no identities. An empty list skips
            // this branch and returns OK with an empty map.
            if (identities == null) {
                return NetflixPlayerIdentity.GetPlayerIdentitiesResult().apply {
                    this.status = RequestStatus.ERROR_UNKNOWN
                    description = "Empty response from server"
                }
            }

            // LinkedHashMap keeps the server's entry order. An id that appears twice overwrites
            // its earlier result but keeps its first position.
            val mapping: MutableMap<String, NetflixPlayerIdentity.PlayerIdentityResult> =
                LinkedHashMap()
            for (entry in identities) {
                when (entry.__typename) {
                    PlayerIdentityFound.type.name -> {
                        // A matching typename is taken to mean the fragment is present, and !!
                        // throws if it is not.
                        val found = entry.onNGPPublicUser!!

                        // Only a user with a full handle becomes OK with a PlayerIdentityImpl. A
                        // found user without one falls through to the UNAVAILABLE result below.
                        val token = found.publicIdentity?.handle?.fullHandle
                        if (token != null) {
                            // Despite the variable name, the map key is the user's id, the same
                            // value passed as ucid.
                            val handle = found.id
                            val playerIdentity = PlayerIdentityImpl(
                                ucid = found.id,
                                publicHandle = token
                            )

                            mapping[handle] = NetflixPlayerIdentity.PlayerIdentityResult().apply {
                                this.playerIdentity = playerIdentity
                                this.status = PlayerIdentityStatus.OK
                            }
                            // Skips the UNAVAILABLE fallback so the OK entry stands.
                            continue
                        }

                        val foundHandle = found.id
                        val status = PlayerIdentityStatus.UNAVAILABLE
                        val foundResult = NetflixPlayerIdentity.PlayerIdentityResult().apply {
                            this.status = status
                        }
                        mapping[foundHandle] = foundResult
                    }

                    // Keyed by the userId carried on the not-found error.
                    PlayerIdentityNotFound.get().name -> {
                        val notFound = entry.onNGPPublicUserNotFoundError!!
                        val notFoundHandle = notFound.userId
                        val status = PlayerIdentityStatus.NOT_FOUND
                        val notFoundResult = NetflixPlayerIdentity.PlayerIdentityResult().apply {
                            this.status = status
                        }
                        mapping[notFoundHandle] = notFoundResult
                    }

                    // Lookup errors report the same UNAVAILABLE status as a found user who lacks a
                    // handle.
                    PlayerIdentityUnavailable.type.name -> {
                        val unavailable = entry.onNGPPublicUserLookupError!!
                        val handle = unavailable.userId
                        val status = PlayerIdentityStatus.UNAVAILABLE
                        val unavailableResult = NetflixPlayerIdentity.PlayerIdentityResult().apply {
                            this.status = status
                        }
                        mapping[handle] = unavailableResult
                    }

                    else -> {
                        // Entries with any other typename add nothing to the map.
                        entry.__typename
                    }
                }
            }

            // The request is OK even when every entry failed, because per-id statuses carry the
            // outcome.
            return NetflixPlayerIdentity.GetPlayerIdentitiesResult().apply {
                this.status = RequestStatus.OK
                this.identities = mapping
            }
        } catch (e: ApolloException) {

            val errors = callResult.errors

            // Without GraphQL errors, for example when dataAssertNoErrors failed for another
            // reason, the result is ERROR_NETWORK with the exception's message.
            var reason: RequestStatus? = RequestStatus.ERROR_NETWORK
            var errorMsg = e.localizedMessage

            if (!errors.isNullOrEmpty()) {
                val firstGQLError = errors[0]
                val ext = firstGQLError.extensions
                val extErrorReason = ext?.get("reason")
                // This reads the "reason" extension, not "errorType". Only
                // INPUT_EXCEEDED_SIZE_LIMIT maps to ERROR_LIMIT_EXCEEDED; any other value, or a
                // missing one, stays ERROR_NETWORK.
                reason = if (extErrorReason == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    RequestStatus.ERROR_LIMIT_EXCEEDED
                } else {
                    RequestStatus.ERROR_NETWORK
                }
                // When GraphQL errors exist, the first error's message replaces the exception
                // message as the description.
                errorMsg = firstGQLError.message
            }

            return NetflixPlayerIdentity.GetPlayerIdentitiesResult().apply {
                status = reason
                description = errorMsg
            }
        }
    }
}
