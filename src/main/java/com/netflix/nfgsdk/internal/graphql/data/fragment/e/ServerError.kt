/*
 * Selects a required __typename and a nullable value field. The list is built once and shared by
 * every use of ServerError.values.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError

object ServerError {
  val `values`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = VolleyError.NetworkError.NetworkError()
    ).build()
  )
}
