/*
 * Declares the GraphQL interface type "UPIHandleError" as one Apollo InterfaceType; valueOf.get()
 * returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType

object toJSONObject {
    private val type = 
    InterfaceType(
      "UPIHandleError"
    )

    fun get() : InterfaceType = type

    object valueOf {
      fun get() : InterfaceType = toJSONObject.get()
    }
}
