/*
 * Defines the UPIHandleAvailabilityOutcome union from three member types, one of them the
 * UPIHandleUnavailableError object declared in Data.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

class CommandValue {

	companion object {

		val upiHandleAvailabilityOutcome = UnionType("UPIHandleAvailabilityOutcome", getSchemaVersion.NetworkError.valueOf(), addStringToJson.AuthFailureError.values(), Data.upiHandleUnavailableError)
	}
}
