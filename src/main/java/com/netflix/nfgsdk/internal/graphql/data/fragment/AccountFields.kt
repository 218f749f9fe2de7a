/*
 * Holds ownerGuid and a profiles list, each entry pairing __typename with getLogTag fields, as
 * Apollo Fragment.Data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class values(val ownerGuid: String, val profiles: List<AuthFailureError>): Fragment.Data {
    fun JSONException() = ownerGuid
    fun values() = profiles
    data class AuthFailureError(val __typename: String, val profileFields: getLogTag) {
        fun JSONException() = profileFields
    }
}
