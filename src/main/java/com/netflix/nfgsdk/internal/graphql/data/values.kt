/*
 * Defines the LeaderboardMoreEntriesForward query: the document, the delegation of variables and
 * response to adapters in package e, and data classes nested like its selections. leaderboardName
 * picks the leaderboard, while first and after are handed to moreEntries to size and position the
 * page.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError as LeaderboardEntries

/**
 * Reads the leaderboard page after a cursor (variables: e/ServerError.kt, response: e/ParseError.kt,
 * selections: a/LeaderboardSelections.kt).
 */
data class values(val leaderboardName: String, val first: Int?, val after: String?) : Query<values.valueOf> {
    /**
     * AuthFailureError, valueOf and JSONException return leaderboardName, first and after, in that
     * order.
     */
    fun AuthFailureError() = leaderboardName
    fun valueOf() = first
    fun JSONException() = after
    override fun id(): String = ""
    override fun name(): String = "LeaderboardMoreEntriesForward"
    /**
     * All four fragments after the operation are needed: leaderboardEntries spreads pageInfo and
     * leaderboardEntry, which in turn spreads publicUser, and GraphQL requires each spread
     * fragment to be defined.
     */
    override fun document(): String =
        "query LeaderboardMoreEntriesForward(\$leaderboardName: ID!, \$first: Int, \$after: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(after: \$after, first: \$first) { __typename ...leaderboardEntries } } } }   fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        com.netflix.nfgsdk.internal.graphql.data.e.ServerError.toJson(writer, customScalarAdapters, this)
    override fun adapter(): Adapter<valueOf> = com.netflix.nfgsdk.internal.graphql.data.e.ParseError.LeaderboardAdapter.obj()
    /** The root field's name is one of the encoded root-field names and is not decoded. */
    override fun rootField(): CompiledField = throw IllegalStateException("root-field name is encoded and not decoded")

    data class valueOf(val ngpLeaderboard: NetworkError?) : Query.Data { fun NetworkError() = ngpLeaderboard }
    data class NetworkError(val __typename: String, val onNGPLeaderboard: AuthFailureError?) {
        fun values() = __typename
        fun AuthFailureError() = onNGPLeaderboard
    }
    /**
     * moreEntries may be null, so Data can hold a leaderboard name with no page.
     */
    data class AuthFailureError(val name: String, val moreEntries: values_2?) {
        fun valueOf() = name
        fun NetworkError() = moreEntries
    }
    /**
     * Holds the connection's __typename, read because the document selects it beside
     * ...leaderboardEntries, plus that fragment's data.
     */
    data class values_2(val __typename: String, val leaderboardEntries: LeaderboardEntries) {
        fun AuthFailureError() = __typename
        fun NetworkError() = leaderboardEntries
    }
}
