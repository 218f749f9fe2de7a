/*
 * Submits a batch of Stat records through one GraphQL mutation and turns the server's per-stat
 * replies into Stats.SubmitStatResult entries. The constructor converts statsList into items with
 * reInit and builds the mutation once with logDx. submitStats blocks the calling thread, runs that
 * mutation through the user agent's GraphQL repository, and passes the non-null reply entries to
 * toSubmitResults, which pairs them with statsList by position. Apollo failures become a
 * StatsException whose status separates network, unavailable and internal errors.
 */
package com.netflix.nfgsdk.internal.stats.a

import android.util.Log
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.c.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.c.getPlatform
import com.netflix.nfgsdk.internal.graphql.data.c.reInit
import com.netflix.nfgsdk.internal.graphql.data.c.resetSequence
import com.netflix.nfgsdk.internal.graphql.data.fragment.logD
import com.netflix.nfgsdk.internal.graphql.data.logDx
import com.netflix.nfgsdk.internal.stats.StatsFactory
import com.netflix.nfgsdk.internal.stats.StatsException
import com.netflix.nfgsdk.internal.stats.db.Stat
import kotlinx.coroutines.runBlocking

/**
 * The order of statsList matters, because server replies are matched to it by index.
 */
internal class values constructor(
    private val userAgent: UserAgent,
    private val statsList: List<Stat>
) : SubmitStatWorkflow {
    /**
     * Built once at construction, one item per Stat in statsList order, from its name, value and
     * uniqueKey.
     */
    private val statItems = statsList.map { stat ->
        reInit(
            stat.name,
            stat.value,
            stat.uniqueKey
        )
    }

    /**
     * Created once and reused by every submitStats call and by NetworkError().
     */
    private val submitMutation = logDx(statItems)

    fun NetworkError(): logDx = submitMutation

    override fun submitStats(): List<Stats.SubmitStatResult> {
        // runBlocking bridges the suspending mutate call into this synchronous method, so the
        // caller waits until the server replies or the call fails.
        return runBlocking {
            Log.d("nf_SubmitStatBatchRequest", "executing SubmitStatsBatchRequest")
            statsList.forEach { Log.d("nf_SubmitStatBatchRequest", it.toString()) }
            // Declared outside try so the catch block can read GraphQL errors when mutate returned
            // a response but reading its data threw; it stays null when mutate itself threw.
            var resp: ApolloResponse<logDx.JSONException>? = null
            return@runBlocking try {
                resp = userAgent.getGraphQlRepository().mutate(submitMutation)
                // dataAssertNoErrors throws when the response carries errors, which lands in the
                // catch block; null entries are dropped first, so they shrink the list, and any
                // size other than statsList's gives ERROR_INTERNAL for every stat.
                toSubmitResults(this@values, resp.dataAssertNoErrors.AuthFailureError().filterNotNull())
            } catch (e: ApolloException) {
                Log.e("nf_SubmitStatBatchRequest", "ApolloException ${e.localizedMessage}")

                // Default when the failure is neither a network error nor an UNAVAILABLE error
                // extension.
                var errorType = StatsStatus.ERROR_INTERNAL

                if (e is ApolloNetworkException) {
                    errorType = StatsStatus.ERROR_NETWORK
                } else {
                    // Checked only for non-network failures that left a response; one error whose
                    // extensions map has errorType equal to UNAVAILABLE is enough.
                    resp?.errors?.also { errs ->
                        if (errs.isNotEmpty()) {
                            // See if the error code is a custom unavailable
                            if (errs.find { it.extensions?.get("errorType") == "UNAVAILABLE" } != null) {
                                errorType = StatsStatus.ERROR_UNAVAILABLE
                            }
                        }
                    }
                }
                // Every ApolloException is rethrown with the chosen status and the original as
                // cause, so a failed call never returns partial results.
                throw StatsException(
                    errorType,
                    "SubmitStatsBatchRequest threw an exception",
                    throwable = e
                )
            }
        }
    }

    private companion object {
        /**
         * Example: 3 stats and 3 replies give 3 results in the same order; 3 stats and 2 replies
         * give 3 results, all ERROR_INTERNAL.
         */
        private fun toSubmitResults(
            request: values,
            resultList: List<logDx.NetworkError>?
        ): List<Stats.SubmitStatResult> {

            // These should match
            return if (resultList == null || resultList.size != request.statsList.size) {
                StatsFactory.converter.submitResults(
                    StatsStatus.ERROR_INTERNAL,
                    request.statsList
                )
            } else {
                // map server call results to Stats.StatsResults
                // so the user has access to the aggregated result
                val listOfResults = mutableListOf<Stats.SubmitStatResult>()

                // For an empty statsList with an empty reply list the range 0..-1 is empty and an
                // empty list is returned.
                for (idx in 0..request.statsList.size - 1) {

                    val serverResult = resultList[idx]

                    val typename = serverResult.JSONException()
                    if (typename == getErrorReporter.valueOf.NetworkError().name) {

                        // Only this OK branch attaches an AggregatedStat, filled from the reply's
                        // name and value.
                        val aggregatedStat = AggregatedStat()
                        aggregatedStat.name =
                            serverResult.AuthFailureError().NetworkError()?.valueOf()
                        // The value is cast to Number and narrowed with toLong, so 12.9 becomes
                        // 12.
                        aggregatedStat.value =
                            (serverResult.AuthFailureError().NetworkError()?.values() as Number).toLong()

                        listOfResults.add(
                            StatsFactory.converter.submitResult(
                                StatsStatus.OK,
                                StatsFactory.converter.toStatItem(request.statsList[idx]),
                                aggregatedStat
                            )
                        )
                    } else if (typename == resetSequence.NetworkError.get().name) {
                        listOfResults.add(
                            StatsFactory.converter.submitResult(
                                StatsStatus.ERROR_UNKNOWN_STAT,
                                StatsFactory.converter.toStatItem(request.statsList[idx])
                            )
                        )
                    } else if (typename == getPlatform.NetworkError.AuthFailureError().name) {
                        listOfResults.add(
                            StatsFactory.converter.submitResult(
                                StatsStatus.ERROR_ARCHIVED_STAT,
                                StatsFactory.converter.toStatItem(request.statsList[idx])
                            )
                        )
                    } else {
                        // Any unmatched typename maps to ERROR_UNKNOWN for that stat alone,
                        // without failing the rest of the batch.
                        listOfResults.add(
                            StatsFactory.converter.submitResult(
                                StatsStatus.ERROR_UNKNOWN,
                                StatsFactory.converter.toStatItem(request.statsList[idx])
                            )
                        )
                    }
                }
                listOfResults
            }

        }
    }
}
