/*
 * Selects a player's required id and an optional publicIdentity. Inside publicIdentity, handle is
 * optional and in turn holds an optional fullHandle. The values list is built once and shared,
 * including by AuthFailureError's NGPPlayer branch.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.AppView
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.error

object ParseError {
  private val `fullHandleSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullHandle",
      type = VolleyError.NetworkError.NetworkError()
    ).build()
  )

  /**
   * __typename sits beside handle here even though no inline fragment follows, so the runtime
   * records the concrete identity type along with the handle.
   */
  private val `handleSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "handle",
      type = AppView.AuthFailureError.NetworkError()
    ).selections(selections = `fullHandleSelections`).build()
  )

  val `values`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "publicIdentity",
      type = error.valueOf.values()
    ).selections(selections = `handleSelections`).build()
  )
}
