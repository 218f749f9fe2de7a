/*
 * Describes one Apollo GraphQL query. The constructor's two arguments become the $leaderboardName
 * and $maxEntries variables, document() supplies the query text, and adapter() passes the JSON
 * response to an adapter object in the e package, which builds the nested classes below. The
 * response has four levels: values holds ngpLeaderboard; JSONException holds its __typename and
 * the NGPLeaderboard branch; valueOf holds the leaderboard's name and entries; and NetworkError
 * holds the entries connection, read as the leaderboardEntries fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError as LeaderboardEntries

/**
 * Reads the page of a leaderboard around the current player (response:
 * e/NoConnectionErrorAdapters.kt, selections: a/PlayerCentricLeaderboardSelections.kt).
 */
data class NoConnectionError(val leaderboardName: String, val maxEntries: Int) : Query<NoConnectionError.values> {
    override fun id(): String = ""
    /**
     * Matches the operation name in the text that document() returns.
     */
    override fun name(): String = "LeaderboardPlayerCentricEntries"
    /**
     * The fragments the query uses are appended after the operation, and the __typename selections
     * tell the response adapter which inline branch applies.
     */
    override fun document(): String =
        "query LeaderboardPlayerCentricEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: \$maxEntries) { __typename ...leaderboardEntries } } } }   fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    /**
     * Both variables are non-null and written in this order, so NoConnectionError("weekly", 10)
     * writes leaderboardName "weekly" and then maxEntries 10.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, leaderboardName)
        writer.name("maxEntries")
        IntAdapter.toJson(writer, customScalarAdapters, maxEntries)
    }
    override fun adapter(): Adapter<values> = com.netflix.nfgsdk.internal.graphql.data.e.NoConnectionErrorAdapters.LeaderboardAdapter.obj()
    /** The root field's name is one of the encoded root-field names and is not decoded. */
    override fun rootField(): CompiledField = throw IllegalStateException("root-field name is encoded and not decoded")

    /**
     * ngpLeaderboard is null when the response has no leaderboard; the accessor methods return the
     * same fields as the properties.
     */
    data class values(val ngpLeaderboard: JSONException?) : Query.Data { fun AuthFailureError() = ngpLeaderboard }
    /**
     * onNGPLeaderboard is nullable because the inline fragment "... on NGPLeaderboard" gives
     * fields only for that type.
     */
    data class JSONException(val __typename: String, val onNGPLeaderboard: valueOf?) {
        fun values() = __typename
        fun JSONException() = onNGPLeaderboard
    }
    data class valueOf(val name: String, val playerCentricEntries: NetworkError?) {
        fun AuthFailureError() = name
        fun valueOf() = playerCentricEntries
    }
    /**
     * leaderboardEntries holds the connection's page info and its edges of entries, each entry
     * with position, rank, stat value and public player.
     */
    data class NetworkError(val __typename: String, val leaderboardEntries: LeaderboardEntries?) {
        fun values() = __typename
        fun valueOf() = leaderboardEntries
    }
}
