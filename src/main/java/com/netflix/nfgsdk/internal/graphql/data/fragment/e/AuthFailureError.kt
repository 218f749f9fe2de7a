/*
 * Describes the selection tree that Apollo Kotlin walks for a ranked stat entry. The required leaf
 * fields are position, rank and statValue. The required player object takes its subfields from
 * ParseError.values behind an NGPPlayer inline fragment. values() builds fresh lists on every
 * call, while the player branch is one list built when the object first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.logI
import com.netflix.nfgsdk.internal.graphql.data.c.logV
import com.netflix.nfgsdk.internal.graphql.data.c.removeExclusiveContext

object AuthFailureError {
  /**
   * __typename comes first so the runtime can check the concrete type against the NGPPlayer
   * condition before it applies ParseError's fields.
   */
  private val `playerSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(selections = ParseError.values).build()
  )

  fun `values`(): List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = logV.values.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "rank",
      type = logV.values.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "statValue",
      type = logI.NetworkError.AuthFailureError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "player",
      type = removeExclusiveContext.NetworkError.get().notNull()
    ).selections(selections = `playerSelections`).build()
  )
}
