/*
 * Builds, once per process, the Apollo compiled selection tree for the ngpLeaderboard field, which
 * takes a leaderboardName variable, and returns it from valueOf. The lists are built leaf-first:
 * __leaderboard1 holds the fields, __leaderboard wraps them in an NGPLeaderboard fragment beside
 * __typename, and __ngpLeaderboard attaches that to the root field. Each list refers to one
 * declared above it, so the declaration order must stay as it is.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.start

public object values {
  /**
   * name is marked notNull() but totalPlayerEntries is not, so a response with a null entry count
   * is still valid.
   */
  private val __leaderboard1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalPlayerEntries",
      type = com.netflix.nfgsdk.internal.graphql.data.c.logV.values.NetworkError()
    ).build()
  )

  private val __leaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(__leaderboard1)
    .build()
  )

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

  public fun valueOf(): List<CompiledSelection>
    = __ngpLeaderboard
}
