/*
 * Builds the UPISetHandleOutcome union from the success object, a getId-supplied type, and the
 * unavailable and validation error objects.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

class JsonSerializer {

	companion object {

		val upiSetHandleOutcome = UnionType("UPISetHandleOutcome", Exclusive.upiSetHandleSuccess, getId.JSONException.valueOf(), Data.upiHandleUnavailableError, InputKind.upiHandleValidationError)
	}
}
