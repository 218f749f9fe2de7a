package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class EventSender {

	companion object {

		val mutation = ObjectType("Mutation")
	}
}
