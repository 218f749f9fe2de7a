/*
 * Declares a custom scalar mapped to kotlin.String, and the companion function returns that shared
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarType

class ParseError {

	companion object JSONException {
	  fun JSONException() = stringType

		val stringType = CustomScalarType("", "kotlin.String")
	}
}
