/*
 * Lists what comes back after submitting a stat value, a result of three possible types picked by
 * __typename. The NGPStat_SubmitStatValueSuccess branch returns the required statDefinitionName,
 * statValue and aggregatedStatValue. The unknown and archived definition errors return only
 * __typename. The builder NetworkError() makes a new top list on each call and reuses the private
 * branch lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.logI

object getLogTag {
  /**
   * Compared with JSONException's success branch, this one also selects statValue, so a submit
   * result carries statValue as well as aggregatedStatValue.
   */
  private val `statValueFields`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "statDefinitionName",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "statValue",
      type = logI.NetworkError.AuthFailureError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "aggregatedStatValue",
      type = logI.NetworkError.AuthFailureError().notNull()
    ).build()
  )

  private val `unknownDefinitionSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build()
  )

  private val `archivedDefinitionSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build()
  )

  /**
   * If __typename names a type outside the three conditions, none of the fragments applies and
   * only __typename is read.
   */
  fun NetworkError(): List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_SubmitStatValueSuccess",
      possibleTypes = listOf("NGPStat_SubmitStatValueSuccess")
    ).selections(selections = `statValueFields`).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_UnknownStatDefinitionError",
      possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
    ).selections(selections = `unknownDefinitionSelections`).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_ArchivedStatDefinitionError",
      possibleTypes = listOf("NGPStat_ArchivedStatDefinitionError")
    ).selections(selections = `archivedDefinitionSelections`).build()
  )
}
