package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class Logger {

	companion object {

		val ngpProfileSwitchFailure = ObjectType("NGPProfileSwitchFailure")
	}
	class State {

		companion object {

			val ngpSdkConfig = ObjectType("NGPSdkConfig")
		}
	}
}
