/*
 * Holds the FeatureConfigurationUnavailable object type as a single shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

class NoConnectionError {

	companion object {

		val featureConfigurationUnavailable = ObjectType("FeatureConfigurationUnavailable")
	}
}
