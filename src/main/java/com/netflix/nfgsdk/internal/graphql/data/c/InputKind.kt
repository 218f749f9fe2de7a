/*
 * Declares UPIHandleValidationError with the same two interfaces as UPIHandleUnavailableError, and
 * UPISetHandleOutcome lists it as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class InputKind {

	companion object {

		val upiHandleValidationError = ObjectType("UPIHandleValidationError", implements = listOf(`Request$ResourceLocationType`.NetworkError.valueOf(),
				toJSONObject.valueOf.get()))
	}
}
