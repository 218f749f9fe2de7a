/*
 * Holds the Apollo ObjectType for NGPSignupRequired, exposed as the companion's type property with
 * no accessor function.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class LoginOutcomeExtraType {
  public companion object {
    public val type: ObjectType = ObjectType(
        name = "NGPSignupRequired"
    )
  }
}
