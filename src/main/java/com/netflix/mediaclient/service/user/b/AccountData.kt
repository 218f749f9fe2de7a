/*
 * Holds an account's owner guid and its profile fragments. At construction the fragments are
 * converted into UserProfile objects, the first profile flagged primary is found, and its guid and
 * name become the user value. The companion's create does not touch any instance state. It chooses
 * one of three step objects from the app type that the UserDataStore reports.
 */
package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.service.Request
import com.netflix.mediaclient.service.user.UserDataStore
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils

/**
 * AccountData encapsulates information about user account including
 * all the profiles.
 */
class JSONException(
    val ownerGuid: String,
    private val profiles: List<com.netflix.nfgsdk.internal.graphql.data.fragment.values.AuthFailureError>
) {
    /**
     * Both values are assigned once, in init. user is null when the converted list is null or no
     * profile in it is marked primary.
     */
    @get:JvmName("valueOf") val userProfiles: List<UserProfile>?
    val user: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError?

    companion object {
        // Checks are made in order: non-member first, then whether MSL knows the app type, and
        // otherwise the fallback. Each branch records its label through Request.JSONException
        // before building its result.
        @JvmStatic
        fun create(mslClient: com.netflix.mediaclient.service.JSONException, androidSpecific: UserDataStore): AuthFailureError {
            val appType = androidSpecific.NoConnectionError()

            // A blank app type, as judged by StringUtils.isBlank, is treated as a non-member, so
            // the MSL lookup in the next branch never runs for it.
            val nonMember = StringUtils.isBlank(appType)
            if (nonMember) {
                Request.JSONException("nonMember")
                return ParseErrorStep(mslClient)
            } else if (mslClient.valueOf(com.netflix.mediaclient.service.msl.values::class.java).JSONException(appType)) {
                Request.JSONException("knownToMsl")
                return NoConnectionStep(mslClient)
            } else {
                Request.JSONException("notKnownToMsl")
                return LastKnownUserStep(
                    mslClient, appType
                )
            }
        }
    }

    /**
     * Returns the first primary profile in list order and ignores any later ones that are also
     * flagged. A null or empty list yields null.
     */
    fun primaryProfile(): UserProfile? {
        userProfiles?.let {
            for (profile in userProfiles) {
                if (profile.isPrimaryProfile) return profile
            }
        }
        return null
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AccountData{")
            .append("ownerGuid='")
            .append(ownerGuid)
            .append("', ")
            .append("user=")
            .append(user)
            .append(", ")
            .append("userProfiles=[\n")

        // The !! throws NullPointerException when userProfiles is null, so this output depends on
        // the conversion in init having produced a list.
        for (profile in userProfiles!!) {
            sb.append("$profile,\n")
        }
        sb.append("]}")

        return sb.toString()
    }

    /**
     * The order matters here: userProfiles must be set before primaryProfile() reads it, and user
     * is derived from that result.
     */
    init {
        userProfiles = com.netflix.mediaclient.service.webclient.model.leafs.game.values.JSONException(profiles, ownerGuid)
        val primaryProfile = primaryProfile()
        user = primaryProfile?.let {
            com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(it.profileGuid, it.profileName)
        }
    }
}
