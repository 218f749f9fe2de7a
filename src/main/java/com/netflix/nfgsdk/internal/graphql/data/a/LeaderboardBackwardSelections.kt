/*
 * Builds an Apollo compiled selection tree that reads a named leaderboard backward. The root field
 * ngpLeaderboard leads to an NGPLeaderboard fragment, which selects name and moreEntries, and the
 * connection is read through the shared entries fragment; selections() returns the root list built
 * at initialisation.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.ParseError
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.logEx
import com.netflix.nfgsdk.internal.graphql.data.c.start

/** Compiled selections for a leaderboard query paging backward through `moreEntries`. */
public object NetworkError {
  private val entriesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", VolleyError.NetworkError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf("NGPLeaderboard_EntriesConnection")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.valueOf.JSONException()).build()
  )

  private val entries: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", ParseError.JSONException.JSONException().notNull()).build(),
    CompiledField.Builder("moreEntries", logEx.valueOf.JSONException()).arguments(listOf(
      CompiledArgument("before", CompiledVariable("before")),
      CompiledArgument("last", CompiledVariable("last"))
    )).selections(entriesConnection).build()
  )

  private val leaderboardFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", VolleyError.NetworkError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(entries).build()
  )

  /**
   * Kotlin initialises object properties in declaration order, so root must stay below
   * leaderboardFragment, and that below entries and entriesConnection; reordering them would
   * capture a null list.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpLeaderboard", start.values.get()).arguments(listOf(
      CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
    )).selections(leaderboardFragment).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = root
}
