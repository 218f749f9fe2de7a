/*
 * Declares the UPISetHandleSuccess object type, which is a member of the UPISetHandleOutcome
 * union.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class Exclusive {

	companion object {

		val upiSetHandleSuccess = ObjectType("UPISetHandleSuccess")
	}
}
