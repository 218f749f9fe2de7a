/*
 * Holds the Apollo ObjectType "NGPSSOLoginFailure", declared without interfaces; values.get()
 * returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object setImp {
    private val type = 
    ObjectType(
      "NGPSSOLoginFailure"
    )

    fun get() : ObjectType = type

    object values {
      fun get() : ObjectType = setImp.get()
    }
}
