/*
 * Holds the compiled selection tree for the ngpProgress_slot field, read through
 * progressSlotSelections. The selections nest four deep. The root field takes an argument, and
 * __slot1 narrows the result to NGPProgress_Slot. __slot then picks slotClientId and a non-null
 * currentSnapshot, and __snapshot narrows that snapshot to NGPProgress_Snapshot, taking its fields
 * from a shared fragment selection list. Each list is built from ones declared above it, so the
 * properties must initialize in their written order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnStartSession
import com.netflix.nfgsdk.internal.graphql.data.c.startSession

public object ProgressSelections {
  private val __snapshot: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_Snapshot",
      possibleTypes = listOf("NGPProgress_Snapshot")
    ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.Request.ResourceLocationType.JSONException())
    .build()
  )

  private val __slot: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slotClientId",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentSnapshot",
      type = reportOnStartSession.values.get().notNull()
    ).selections(__snapshot)
    .build()
  )

  private val __slot1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_Slot",
      possibleTypes = listOf("NGPProgress_Slot")
    ).selections(__slot)
    .build()
  )

  private val __ngpProgress_slot: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpProgress_slot",
      type = startSession.values.get()
    ).arguments(listOf(
        CompiledArgument(
          name = "slotClientId",
          value = CompiledVariable("slotName")
        )
      )).selections(__slot1)
    .build()
  )

  public val progressSlotSelections: List<CompiledSelection>
    get() = __ngpProgress_slot
}
