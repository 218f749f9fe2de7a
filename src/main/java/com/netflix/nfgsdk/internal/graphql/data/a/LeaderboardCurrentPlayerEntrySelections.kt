/*
 * Describes, as compiled selection lists, the response shape of a query that fetches one
 * leaderboard by the leaderboardName variable, along with its name and the current player's entry.
 * The lists nest from the root field ngpLeaderboard down to the entry fragment, and selections()
 * hands out the outermost one.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.reinitForVppa
import com.netflix.nfgsdk.internal.graphql.data.c.start

public object LeaderboardCurrentPlayerEntrySelections {
  /**
   * Selections under currentPlayerEntry: a non-null __typename, then the NGPLeaderboard_Entry
   * fragment's own selection list, which applies only when the type is NGPLeaderboard_Entry.
   */
  private val __entry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf("NGPLeaderboard_Entry")
    ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.AuthFailureError.values())
    .build()
  )

  /**
   * Each list here refers to the one declared above it, and object properties initialize in
   * declaration order, so inner lists stay above the lists that use them.
   */
  private val __currentPlayerEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentPlayerEntry",
      type = reinitForVppa.AuthFailureError.get()
    ).selections(__entry)
    .build()
  )

  private val __leaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(__currentPlayerEntry)
    .build()
  )

  /**
   * The leaderboardName argument is not a literal: CompiledVariable binds it to the operation
   * variable of the same name.
   */
  private val __ngpLeaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard",
      type = start.values.get()
    ).arguments(listOf(
        CompiledArgument(
          name = "leaderboardName",
          value = CompiledVariable("leaderboardName")
        )
      )).selections(__leaderboard)
    .build()
  )

  public fun selections(): List<CompiledSelection>
    = __ngpLeaderboard
}
