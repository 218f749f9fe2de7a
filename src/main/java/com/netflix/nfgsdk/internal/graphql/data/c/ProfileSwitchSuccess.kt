/*
 * Holds the Apollo ObjectType "NGPProfileSwitchSuccess", used by shouldSample as the third member
 * of its profile-switch outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object ProfileSwitchSuccess {
    private val type = 
    ObjectType(
      "NGPProfileSwitchSuccess"
    )

    fun get() : ObjectType = type

    object Accessor {
      fun get() : ObjectType = ProfileSwitchSuccess.get()
    }
}
