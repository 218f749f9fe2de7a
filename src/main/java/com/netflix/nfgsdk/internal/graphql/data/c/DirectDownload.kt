/*
 * Holds the DirectDownload object type, and the companion function returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class JSONException {

	companion object values {
	  fun AuthFailureError() = directDownload

		val directDownload = ObjectType("DirectDownload")
	}
}
