/*
 * Turns account data from a GraphQL fragment into the user agent's models. JSONException wraps
 * each account profile in a leaf UserProfile, keeping the input order, and values builds the
 * account object whose user and profile list the sign-in workflow reads.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.service.user.b.JSONException as UserAccount
import com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError as UserProfileLeaf
import com.netflix.nfgsdk.internal.graphql.data.fragment.values as Account
import com.netflix.nfgsdk.internal.graphql.data.fragment.values.AuthFailureError as AccountProfile

object values {
    @JvmStatic
    fun JSONException(
        profiles: List<AccountProfile>,
        ownerGuid: String
    ): List<UserProfile> {
        val result = mutableListOf<UserProfile>()
        profiles.forEach { profile ->
            val profileData = profile.JSONException()
            // A profile counts as the owner's when its id equals ownerGuid. When assertions are
            // enabled, a mismatch with the profile's own flag throws AssertionError; otherwise the
            // entry is still added.
            val isPrimaryProfile = profileData.AuthFailureError() == ownerGuid
            assert(isPrimaryProfile == profileData.valueOf()) {
                "primaryProfile $isPrimaryProfile is not equal to isAccountOwner ${profileData.valueOf()}"
            }
            result += UserProfileLeaf(profileData)
        }
        return result
    }

    @JvmStatic
    fun values(account: Account): UserAccount = UserAccount(
        account.JSONException(),
        account.values()
    )
}
