/*
 * Builds the compiled Apollo selection tree for a paginated leaderboard entries connection. That
 * tree holds a pageInfo object and a non-null list of edges, and each edge holds a node. The
 * private lists are nested from the leaves up: pageInfoSelections feeds the pageInfo field and
 * entrySelections feeds the node field. JSONException assembles the top level. Each nested set
 * pairs __typename with a fragment limited to one concrete type.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.debug
import com.netflix.nfgsdk.internal.graphql.data.c.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.c.send

object valueOf {
    private val pageInfoSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = VolleyError.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PageInfo",
            possibleTypes = listOf("PageInfo")
        )
            .selections(NoConnectionError.valueOf())
            .build()
    )

    /**
     * This must stay above nodeSelections, because nodeSelections reads it while the object's
     * properties initialize from top to bottom.
     */
    private val entrySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = VolleyError.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_Entry",
            possibleTypes = listOf("NGPLeaderboard_Entry")
        )
            .selections(AuthFailureError.values())
            .build()
    )

    private val nodeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "node",
            type = send.AuthFailureError.get().notNull()
        )
            .selections(entrySelections)
            .build()
    )

    /**
     * A new list is built on every call. The edges type reads as a non-null list whose items are
     * also non-null.
     */
    @JvmStatic
    fun JSONException(): List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "pageInfo",
            type = debug.AuthFailureError.AuthFailureError().notNull()
        )
            .selections(pageInfoSelections)
            .build(),
        CompiledField.Builder(
            name = "edges",
            type = eventAdded.NetworkError.AuthFailureError().notNull().list().notNull()
        )
            .selections(nodeSelections)
            .build()
    )
}
