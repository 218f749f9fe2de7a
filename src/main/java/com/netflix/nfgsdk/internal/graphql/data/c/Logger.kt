/*
 * Holds two object types: NGPProfileSwitchFailure on the outer companion and NGPSdkConfig on the
 * nested State companion. Each has an accessor that returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class Logger {

	companion object values {
	  fun values() = ngpProfileSwitchFailure

		val ngpProfileSwitchFailure = ObjectType("NGPProfileSwitchFailure")
	}
	class State {

		companion object AuthFailureError {
			fun JSONException() = ngpSdkConfig

			val ngpSdkConfig = ObjectType("NGPSdkConfig")
		}
	}
}
