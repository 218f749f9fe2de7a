/*
 * Groups four schema descriptors, each created once in a companion: NGPSSOLoginSuccess, the Node
 * interface, Query and UPIConfiguration. The SSO login outcome union and the UPI configuration
 * outcome union reference the first and last of these.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class Platform {

	companion object valueOf {
		fun NetworkError() = ssoLoginSuccess

		val ssoLoginSuccess = ObjectType("NGPSSOLoginSuccess")
	}
	class ErrorReporter {

		companion object values {
			fun valueOf() = node

			val node = InterfaceType("Node")
		}
	}
	class LocalLogger {

		companion object valueOf {
			fun valueOf() = query

			val query = ObjectType("Query")
		}
	}
	class PlatformImpl {

		companion object {

			val upiConfiguration = ObjectType("UPIConfiguration")
		}
	}
}
