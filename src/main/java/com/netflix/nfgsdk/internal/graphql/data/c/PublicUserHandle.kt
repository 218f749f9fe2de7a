/*
 * Names the GraphQL interface type PublicUserHandle through one shared InterfaceType value.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType

class PublicUserHandle {
  companion object {
    val type: InterfaceType = InterfaceType(name = "PublicUserHandle")
  }
}
