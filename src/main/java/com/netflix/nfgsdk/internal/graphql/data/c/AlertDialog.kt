/*
 * Exposes one shared Apollo ObjectType named "AlertDialog"; the nested Accessor returns the same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object AlertDialog {
    private val type = 
    ObjectType(
      "AlertDialog"
    )

    fun get() : ObjectType = type

    object Accessor {
      fun get() : ObjectType = AlertDialog.get()
    }
}
