/*
 * Holds a shared Apollo schema descriptor for the AlertDialogAction GraphQL interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.InterfaceType

class AlertDialogAction {

	companion object {

		val alertDialogAction = InterfaceType("AlertDialogAction")
	}
}
