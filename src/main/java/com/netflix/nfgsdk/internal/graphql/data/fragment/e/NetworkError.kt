/*
 * Selects an owner's guid and the list of profiles under it, with each profile expanded through
 * Request.values behind a Profile inline fragment. The profiles type is marked non-null for the
 * list and for each element, so a null list or a null entry does not fit this shape.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.logHandledException

object NetworkError {
  private val `profileSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(selections = Request.values).build()
  )

  /**
   * Any operation using this selection also takes on Request.values' need for the avatarDimension
   * variable.
   */
  fun `values`(): List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ownerGuid",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "profiles",
      type =
          logHandledException.valueOf.AuthFailureError().notNull().list().notNull()
    ).selections(selections = `profileSelections`).build()
  )
}
