/*
 * Builds the UPIConfigurationOutcome union from Platform's UPIConfiguration object and one
 * ServerError type, and the companion function returns that union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

class ContextType {

	companion object NetworkError {
	  fun NetworkError() = upiConfigurationOutcome

		val upiConfigurationOutcome = UnionType("UPIConfigurationOutcome", Platform.PlatformImpl.upiConfiguration, ServerError.AuthFailureError.NetworkError())
	}
}
