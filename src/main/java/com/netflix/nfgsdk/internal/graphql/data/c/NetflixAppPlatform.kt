/*
 * Builds the NGPSSOLoginOutcome union from Platform's NGPSSOLoginSuccess object and one setImp
 * type, and the nested companion function returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

class NetflixAppPlatform {

	class NetflixAppPlatformImpl {

		companion object valueOf {
			fun AuthFailureError() = ssoLoginOutcome

			val ssoLoginOutcome = UnionType("NGPSSOLoginOutcome", Platform.ssoLoginSuccess, setImp.values.get())
		}
	}
}
