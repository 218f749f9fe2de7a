/*
 * Lists the fields fetched for a stat value lookup whose result is one of three types, told apart
 * by __typename. Only the NGPStat_StatValueSuccess branch brings data: the required
 * statDefinitionName and aggregatedStatValue. The two error branches select nothing beyond
 * __typename, so a caller learns only which error occurred. valueOf() rebuilds the top list on
 * each call and reuses the three private branch lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.logI

object JSONException {
  private val `successSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "statDefinitionName",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "aggregatedStatValue",
      type = logI.NetworkError.AuthFailureError().notNull()
    ).build()
  )

  /**
   * Holds only __typename because an unknown definition error carries no other selected data. It
   * has the same content as notFoundSelections but stays a separate list.
   */
  private val `unknownDefinitionSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build()
  )

  private val `notFoundSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build()
  )

  /**
   * The top-level __typename must stay in this list, since without it the runtime has no value to
   * match against the three type conditions.
   */
  fun valueOf(): List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_StatValueSuccess",
      possibleTypes = listOf("NGPStat_StatValueSuccess")
    ).selections(selections = `successSelections`).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_UnknownStatDefinitionError",
      possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
    ).selections(selections = `unknownDefinitionSelections`).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_StatValueNotFoundError",
      possibleTypes = listOf("NGPStat_StatValueNotFoundError")
    ).selections(selections = `notFoundSelections`).build()
  )
}
