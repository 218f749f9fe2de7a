/*
 * Defines the union "NGPProfileSwitchOutcome" with three members, the last being the success type
 * from ProfileSwitchSuccess; JSONException.get() returns this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

object shouldSample {
    private val type = 
    UnionType(
      "NGPProfileSwitchOutcome",
      Logger.values.values(),
      `init`.JSONException.valueOf(),
      ProfileSwitchSuccess.Accessor.get()
    )

    fun get() : UnionType = type

    object JSONException {
      fun get() : UnionType = shouldSample.get()
    }
}
