package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class ProfileType {
  companion object Type {
    val type: ObjectType = ObjectType(
      name = "Profile",
      implements = listOf(SharedInterfaceType.type),
    )
  }
}
