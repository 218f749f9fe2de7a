/*
 * Fetches one aggregated stat by name through the user agent's GraphQL repository and blocks the
 * caller until the query returns. The reply's outcome field is matched against three constant
 * names to pick OK, ERROR_UNKNOWN_STAT or ERROR_STAT_VALUE_NOT_FOUND, and any other value gives
 * ERROR_UNKNOWN. An ApolloException is turned into a network, unavailable or unknown status
 * instead of being thrown.
 */
package com.netflix.nfgsdk.internal.stats.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.c.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.c.getSequence
import com.netflix.nfgsdk.internal.graphql.data.c.resetSequence
import com.netflix.nfgsdk.internal.stats.StatsFactory
import kotlinx.coroutines.runBlocking

internal class StatFetcher (
    val userAgent : UserAgent
) {

    /**
     * runBlocking throws InterruptedException if the calling thread is interrupted while it waits.
     */
    @Throws(InterruptedException::class)
    fun fetchAggregatedStat(statName : String) : Stats.AggregatedStatResult = runBlocking {
        // The response is declared outside the try so that the catch block can still inspect the
        // errors of a response that arrived.
        var apolloResponse : ApolloResponse<com.netflix.nfgsdk.internal.graphql.data.NetworkError.values>? = null
        try {
            apolloResponse = userAgent.getGraphQlRepository().query(
                com.netflix.nfgsdk.internal.graphql.data.NetworkError(statName))

            // dataAssertNoErrors throws when the response carries GraphQL errors, and control then
            // reaches the catch block with apolloResponse already set.
            val data = apolloResponse.dataAssertNoErrors
            val stat = data.valueOf()
            // A null stat, or a null outcome, falls to the else branch and gives ERROR_UNKNOWN.
            return@runBlocking when (stat?.AuthFailureError()) {
                getSequence.AuthFailureError.AuthFailureError().name -> {
                    val aggregatedStat = AggregatedStat()
                    // The untyped value is cast to Number and converted with toLong, so a Double
                    // of 12.7 becomes 12.
                    aggregatedStat.value = (stat!!.NetworkError().JSONException()?.JSONException() as Number).toLong()
                    aggregatedStat.name = stat.NetworkError().JSONException()?.valueOf()
                    StatsFactory.converter.aggregatedResult(StatsStatus.OK, aggregatedStat)
                }
                resetSequence.NetworkError.get().name -> {
                    StatsFactory.converter.aggregatedResult(StatsStatus.ERROR_UNKNOWN_STAT)
                }
                getCurrentTimeInMs.values.JSONException().name -> {
                    StatsFactory.converter.aggregatedResult(StatsStatus.ERROR_STAT_VALUE_NOT_FOUND)
                }
                else -> StatsFactory.converter.aggregatedResult(StatsStatus.ERROR_UNKNOWN)
            }
        } catch (exception : ApolloException) {
            // A network failure takes priority over any errors that a response carries.
            return@runBlocking if (exception is ApolloNetworkException) {
                StatsFactory.converter.aggregatedResult(StatsStatus.ERROR_NETWORK)
            } else if (apolloResponse?.hasErrors() == true) {
                // The status is ERROR_UNAVAILABLE if at least one error has errorType equal to
                // UNAVAILABLE in its extensions, and ERROR_UNKNOWN for any other GraphQL errors.
                if (apolloResponse.errors?.firstOrNull { error ->
                        error.extensions?.get("errorType") == "UNAVAILABLE"
                    } != null) {
                    StatsFactory.converter.aggregatedResult(StatsStatus.ERROR_UNAVAILABLE)
                } else {
                    StatsFactory.converter.aggregatedResult(StatsStatus.ERROR_UNKNOWN)
                }
            } else {
                // This branch is reached when no response was assigned, or when the response that
                // arrived had no errors.
                StatsFactory.converter.aggregatedResult(StatsStatus.ERROR_UNKNOWN)
            }
        }
    }
}
