package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

/**
 * Provides the Apollo ObjectType "NGPLeaderboard_Entry", which reinitForVppa lists as the first
 * member of its union.
 */
object send {
    private val type = 
    ObjectType(
      "NGPLeaderboard_Entry"
    )

    fun get() : ObjectType = type

    object AuthFailureError {
      fun get() : ObjectType = send.get()
    }
}
