package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Both fields are non-null, so the adapter fails rather than building a partial value.
 */
data class AccountFields(val ownerGuid: String, val profiles: List<Profile>): Fragment.Data {
    data class Profile(val __typename: String, val profileFields: ProfileFields)
}
