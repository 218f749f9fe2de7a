/*
 * Holds the UPIHandle Apollo object type, and the companion function returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class AppView {

	companion object AuthFailureError {
	  fun NetworkError() = upiHandle

		val upiHandle = ObjectType("UPIHandle")
	}
}
