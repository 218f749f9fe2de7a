package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

class LoginOutcomeType {
  companion object Type {
    /**
     * A login result resolves to exactly one of these three member object types.
     */
    val type: UnionType = UnionType(
      "LoginOutcome",
      LoginSuccessType.Type.type,
      LoginFailureType.Type.type,
      LoginOutcomeExtraType.type,
    )
  }
}
