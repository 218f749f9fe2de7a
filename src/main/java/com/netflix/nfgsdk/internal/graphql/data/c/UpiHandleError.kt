package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType

object UpiHandleError {
    /**
     * InterfaceType with no super-interfaces; only its schema name is recorded.
     */
    private val type = 
    InterfaceType(
      "UPIHandleError"
    )

    fun get() : InterfaceType = type

    object Accessor {
      fun get() : InterfaceType = UpiHandleError.get()
    }
}
