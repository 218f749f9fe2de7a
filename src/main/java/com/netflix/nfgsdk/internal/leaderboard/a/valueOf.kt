/*
 * Maps GraphQL leaderboard responses and failures into LeaderboardStatus values and
 * LeaderboardResult objects. Both public result builders send the top-level typename through
 * resolve, which runs a supplied lambda only for the matching name and turns an ApolloException
 * into ERROR_INTERNAL. The lambdas build a page from the fragment and convert each edge into an
 * entry, using the number-to-Long helper that values.kt also calls. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.mediaclient.b.values as Log
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NetworkError as EntriesResult
import com.netflix.nfgsdk.internal.graphql.data.c.addContext
import com.netflix.nfgsdk.internal.graphql.data.c.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.c.logEx
import com.netflix.nfgsdk.internal.graphql.data.c.logW
import com.netflix.nfgsdk.internal.graphql.data.c.send
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError as EntriesFragment
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardPageImpl as EntriesPage
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntriesResponse as LeaderboardResult
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntryImpl as LeaderboardEntryData
import net.sqlcipher.database.SQLiteFullException

class valueOf {
    companion object values {
        /**
         * Only SQLiteFullException is told apart; any other Throwable, including a local failure
         * of another kind, is reported as ERROR_NETWORK.
         */
        fun JSONException(exception: Throwable): LeaderboardStatus {
            return when (exception) {
                is SQLiteFullException -> LeaderboardStatus.ERROR_IO
                else -> LeaderboardStatus.ERROR_NETWORK
            }
        }

        // Reads the first argument as a Long; anything else is rejected.
        fun AuthFailureError(vararg any: Any): Long {
            // first() throws NoSuchElementException when no argument is passed. Number.toLong()
            // truncates, so 42.9 gives 42, while a String such as "5" throws a plain Exception
            // that resolve does not catch.
            return any.first().let { output ->
                if (output is Number) {
                    output.toLong()
                } else {
                    throw Exception("not a number")
                }
            }
        }

        /**
         * Once the typename matches, a null fragment still yields status OK with an empty page,
         * because toLeaderboardResult treats every missing part as absent.
         */
        fun JSONException(typename: String?, fragment: EntriesFragment?): LeaderboardResult {
            return resolve(typename) { toLeaderboardResult(fragment) }
        }

        fun values(typename: String?, result: EntriesResult?): LeaderboardResult {
            return resolve(typename) {
                // When result is null, the inner typename is null and matches no name, so it ends
                // in the else branch and logs "Unknown typename: null".
                result?.values().let { resultTypename ->
                    when (resultTypename) {
                        logEx.valueOf.JSONException().name -> {
                            toLeaderboardResult(result?.valueOf())
                        }
                        canSendEvent.AuthFailureError.JSONException().name -> {
                            LeaderboardResult(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
                        }
                        else -> {
                            Log.logWarn("nf_leaderboard_utils", "Unknown typename: $resultTypename")
                            LeaderboardResult(LeaderboardStatus.ERROR_UNKNOWN)
                        }
                    }
                }
            }
        }

        /**
         * The lambda runs inside the try, so an ApolloException thrown while it reads the response
         * also becomes ERROR_INTERNAL instead of escaping.
         */
        private fun resolve(
            typename: String?,
            resolver: () -> LeaderboardResult
        ): LeaderboardResult {
            return try {
                resolveByTypename(typename, resolver).also {
                    Log.logVerbose("nf_leaderboard_utils", "result %s", it)
                }
            } catch (exception: ApolloException) {
                Log.logWarn("nf_leaderboard_utils", "ApolloException " + exception.localizedMessage)
                LeaderboardResult(LeaderboardStatus.ERROR_INTERNAL)
            }
        }

        private fun resolveByTypename(
            typename: String?,
            resolver: () -> LeaderboardResult
        ): LeaderboardResult {
            // Only a typename matching logW's name runs resolver. One matching addContext's name
            // gives ERROR_UNKNOWN_LEADERBOARD, and any other value, including null, gives
            // ERROR_UNKNOWN.
            return when (typename) {
                logW.values.values().name -> resolver()
                addContext.AuthFailureError.NetworkError().name -> LeaderboardResult(
                    LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                )
                else -> {
                    Log.logWarn(
                        "nf_leaderboard_utils",
                        "Unknown typename: $typename"
                    )
                    LeaderboardResult(
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        }


        private fun toLeaderboardResult(fragment: EntriesFragment?): LeaderboardResult {
            val details = fragment?.NetworkError()
            val pageInfo = details?.NetworkError()
            // Status is set to OK without any check here. When page info is absent, the two
            // boolean page flags default to false and the two other page values stay null.
            return LeaderboardResult(
                LeaderboardStatus.OK,
                EntriesPage(
                    pageInfo?.JSONException(),
                    pageInfo?.NetworkError(),
                    pageInfo?.AuthFailureError() ?: false,
                    pageInfo?.values() ?: false,
                    entries(fragment?.valueOf())
                )
            )
        }

        private fun entries(list: List<EntriesFragment.Edge>?): List<LeaderboardEntry> {
            list ?: return emptyList()
            // Edges whose node typename differs from send's name map to null and are dropped by
            // mapNotNull, so the list can be shorter than the input: three edges with one unknown
            // type give two entries.
            return list.mapNotNull { item ->
                when (item.valueOf().valueOf()) {
                    send.AuthFailureError.get().name -> {
                        item.valueOf().JSONException().let { node ->
                            val score = AuthFailureError(node.NetworkError())
                            LeaderboardEntryData(
                                node.values(),
                                node.JSONException(),
                                score,
                                node.valueOf().values().NetworkError(),
                                node.valueOf().values().values()?.AuthFailureError()?.valueOf()
                            )
                        }
                    }
                    else -> null
                }
            }
        }
    }
}
