/*
 * Gives the paging flags and cursors for a paged connection. hasNextPage and hasPreviousPage are
 * required, while startCursor and endCursor lack notNull and so may come back null. valueOf()
 * builds a new list on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError

object NoConnectionError {
  fun valueOf(): List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = com.netflix.nfgsdk.internal.graphql.data.c.Request.AuthFailureError.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = com.netflix.nfgsdk.internal.graphql.data.c.Request.AuthFailureError.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = VolleyError.NetworkError.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = VolleyError.NetworkError.NetworkError()
    ).build()
  )
}
