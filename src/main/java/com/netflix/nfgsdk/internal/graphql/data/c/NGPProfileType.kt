package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class NGPProfileType {
  companion object Type {
    /**
     * Distinct from ProfileType, which uses the unprefixed name "Profile" and implements
     * SharedInterfaceType.
     */
    val type: ObjectType = ObjectType(
      name = "NGPProfile",
    )
  }
}
