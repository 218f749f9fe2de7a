/*
 * Declares the Apollo ObjectType Profile and lists Platform.ErrorReporter.node as an interface it
 * implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class logHandledException {
  companion object valueOf {
    fun AuthFailureError() = type
    val type: ObjectType = ObjectType(
      name = "Profile",
      implements = listOf(Platform.ErrorReporter.node),
    )
  }
}
