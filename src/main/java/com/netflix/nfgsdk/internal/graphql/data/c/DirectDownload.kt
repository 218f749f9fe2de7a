package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class DirectDownload {

	companion object {

		val directDownload = ObjectType("DirectDownload")
	}
}
