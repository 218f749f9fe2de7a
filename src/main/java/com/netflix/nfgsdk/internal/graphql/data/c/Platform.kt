package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class Platform {

	companion object {

		val ssoLoginSuccess = ObjectType("NGPSSOLoginSuccess")
	}
	class ErrorReporter {

		companion object {

			val node = InterfaceType("Node")
		}
	}
	class LocalLogger {

		companion object {

			val query = ObjectType("Query")
		}
	}
	class PlatformImpl {

		companion object {

			val upiConfiguration = ObjectType("UPIConfiguration")
		}
	}
}
