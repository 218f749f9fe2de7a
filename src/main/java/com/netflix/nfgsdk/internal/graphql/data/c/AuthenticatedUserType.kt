package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class AuthenticatedUserType {
  companion object Type {
    /**
     * Implementing SharedInterfaceType lets fragments on that interface apply to this type.
     */
    val type: ObjectType = ObjectType(
      name = "NGPAuthenticatedUser",
      implements = listOf(SharedInterfaceType.type),
    )
  }
}
