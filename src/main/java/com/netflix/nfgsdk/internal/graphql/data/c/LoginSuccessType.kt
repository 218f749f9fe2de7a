/*
 * Holds the Apollo ObjectType for LoginSuccess, which is also a type in the LoginOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class logDx {
  companion object NetworkError {
    fun values() = type
    val type: ObjectType = ObjectType(
      name = "LoginSuccess",
    )
  }
}
