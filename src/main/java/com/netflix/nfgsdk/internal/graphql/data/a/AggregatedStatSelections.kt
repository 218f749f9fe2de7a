/*
 * Builds, once when the object initialises, an Apollo compiled selection tree for an aggregated
 * stat lookup, and selections() returns that same root list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.getLocalLogger

/** Compiled selections for the aggregated stat value query. */
public object JSONException {
  /**
   * __typename sits beside the fragment so Apollo can match the returned type against the three
   * listed possible types before it reads the fragment's fields.
   */
  private val statValueOutcome: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", VolleyError.NetworkError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("NGPStat_StatValueOutcome", listOf("NGPStat_StatValueSuccess", "NGPStat_UnknownStatDefinitionError", "NGPStat_StatValueNotFoundError")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.JSONException.valueOf()).build()
  )

  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpStat_aggregatedStatValue", getLocalLogger.values.JSONException()).arguments(listOf(
      CompiledArgument("statDefinitionName", CompiledVariable("aggregatedStatName"))
    )).selections(statValueOutcome).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = root
}
