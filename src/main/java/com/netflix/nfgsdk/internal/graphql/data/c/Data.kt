/*
 * Declares the UPIHandleUnavailableError object type, which implements two interfaces. The
 * availability outcome union and the set-handle outcome union both list it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class Data {

	companion object {

		val upiHandleUnavailableError = ObjectType("UPIHandleUnavailableError", implements = listOf(`Request$ResourceLocationType`.NetworkError.valueOf(),
				toJSONObject.valueOf.get()))
	}
}
