/*
 * Builds an Apollo compiled selection tree for the entries around the current player on a named
 * leaderboard. ngpLeaderboard takes leaderboardName, and the NGPLeaderboard fragment selects name
 * and playerCentricEntries, whose connection is read through the same entries fragment as the
 * paged leaderboard objects; selections() returns the root list built once at initialisation.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.c.ParseError
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.start

/** Compiled selections for a leaderboard query centred on the current player. */
public object PlayerCentricLeaderboardSelections {
  private val entriesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", VolleyError.NetworkError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf("NGPLeaderboard_EntriesConnection")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.valueOf.JSONException()).build()
  )

  private val entries: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", ParseError.JSONException.JSONException().notNull()).build(),
    CompiledField.Builder("playerCentricEntries", ExtLogger.JSONException.NetworkError()).arguments(listOf(
      CompiledArgument("maxEntries", CompiledVariable("maxEntries"))
    )).selections(entriesConnection).build()
  )

  private val leaderboardFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", VolleyError.NetworkError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(entries).build()
  )

  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpLeaderboard", start.values.get()).arguments(listOf(
      CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
    )).selections(leaderboardFragment).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = root
}
