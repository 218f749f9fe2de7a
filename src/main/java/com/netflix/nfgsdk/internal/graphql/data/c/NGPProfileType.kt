package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class `init` {
  companion object JSONException {
    fun valueOf() = type
    /**
     * Distinct from ProfileType, which uses the unprefixed name "Profile" and implements
     * Node.
     */
    val type: ObjectType = ObjectType(
      name = "NGPProfile",
    )
  }
}
