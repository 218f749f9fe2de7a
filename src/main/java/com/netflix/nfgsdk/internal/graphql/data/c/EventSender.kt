/*
 * Holds the GraphQL Mutation object type, and the companion function returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class EventSender {

	companion object AuthFailureError {
	  fun NetworkError() = mutation

		val mutation = ObjectType("Mutation")
	}
}
