package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarType

class StringScalar {

	companion object {

		val stringType = CustomScalarType("", "kotlin.String")
	}
}
