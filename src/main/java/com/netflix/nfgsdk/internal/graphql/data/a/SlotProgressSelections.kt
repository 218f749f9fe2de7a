/*
 * Builds an Apollo compiled selection tree for the progress slots query, a root list of slots in
 * which each slot carries its client id and the id of its current snapshot; selections() returns
 * that root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.ParseError
import com.netflix.nfgsdk.internal.graphql.data.c.handleExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnStartSession

/** Compiled selections for the progress slots query. */
public object NoConnectionError {
  private val idSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", ParseError.JSONException.JSONException().notNull()).build()
  )

  private val slotSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("slotClientId", ParseError.JSONException.JSONException().notNull()).build(),
    CompiledField.Builder("currentSnapshot", reportOnStartSession.values.get().notNull()).selections(idSelections).build()
  )

  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpProgress_slots", handleExclusiveSession.AuthFailureError.NetworkError().notNull().list().notNull()).selections(slotSelections).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = root
}
