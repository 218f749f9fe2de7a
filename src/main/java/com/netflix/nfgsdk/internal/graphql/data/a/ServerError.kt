/*
 * Builds the compiled selection tree for the ngpLeaderboard query field and returns it from
 * values. The field takes leaderboardName from the variable of that name. On an NGPLeaderboard
 * result it selects name and topEntries, and each entries connection pulls in a shared fragment's
 * selections. The lists are declared innermost first because each initializer reads the one above
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.c.logEx
import com.netflix.nfgsdk.internal.graphql.data.c.start

object ServerError {
    /**
     * Entries connection: __typename plus the shared fragment selections applied when the type is
     * NGPLeaderboard_EntriesConnection.
     */
    private val entriesSelections =

        listOf(
            CompiledField.Builder(
                name = "__typename",
                    type =
                    CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
                    ))
                    .build(),

                CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard_EntriesConnection",
                possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
                    )
            .selections(
                com.netflix.nfgsdk.internal.graphql.data.fragment.e.valueOf.JSONException()
            )
            .build()
        )
    /**
     * The page size is passed as topEntries(first: $maxEntries), so the operation variable the
     * caller supplies is maxEntries, not first.
     */
    private val leaderboardFields =
        listOf(
            CompiledField.Builder(
                name = "name",
                type =
                    CompiledNotNullType(
                        com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException()
                    )
            )
                .build(),

            CompiledField.Builder(
                name = "topEntries",
                type =
                    logEx.valueOf.JSONException()
                )
                    .arguments(
                        listOf(
                            CompiledArgument(
                            name = "first",
                        value = CompiledVariable("maxEntries")
            )))
            .selections(entriesSelections)
            .build()
        )
    /**
     * The leaderboard fields are applied only when the returned type name is NGPLeaderboard.
     */
    private val leaderboardSelections =

        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
        CompiledNotNullType(
            com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()))
        .build(),

                CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard",
        possibleTypes = listOf("NGPLeaderboard")
            )
            .selections(
                leaderboardFields
            )
            .build()
            )
    private val leaderboardField =
        listOf(
            CompiledField.Builder(
                name = "ngpLeaderboard",
                type = start.values.get()
            )
                .arguments(
                    listOf(
                        CompiledArgument(
                            name = "leaderboardName",
                value = CompiledVariable("leaderboardName")
            )))
            .selections(leaderboardSelections)
            .build()
        )

    /**
     * Returns the same list instance on every call.
     */
    @JvmStatic
    fun values(): List<CompiledSelection> = leaderboardField
}
