package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object ProgressSnapshot {
    /**
     * Declares no interfaces, unlike ProgressSlotNotFoundError, which implements one.
     */
    private val type = 
    ObjectType(
      "NGPProgress_Snapshot"
    )

    fun get() : ObjectType = type

    object Accessor {
      fun get() : ObjectType = ProgressSnapshot.get()
    }
}
