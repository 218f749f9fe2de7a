/*
 * Names the GraphQL interface type SubmitContentOutcome through one shared InterfaceType value.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType

class SubmitContentOutcome {
  companion object {
    val type: InterfaceType = InterfaceType(name = "SubmitContentOutcome")
  }
}
