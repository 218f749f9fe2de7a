/*
 * Describes the object type "NGPProgress_SlotNotFoundError", implementing one interface and listed
 * as a member of the delete, fetch and save slot unions.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

object resetState {
    private val type = 
    ObjectType(
      "NGPProgress_SlotNotFoundError",
      implements = listOf(`Request$ResourceLocationType`.NetworkError.valueOf())
    )

    fun get() : ObjectType = type

    object values {
      fun get() : ObjectType = resetState.get()
    }
}
