/*
 * Implements UserProfile as a mutable holder of profile fields. It can be filled from a JSONObject
 * or from a getLogTag fragment, and toString writes it back out as JSON. The JSON constructor and
 * toString use the same keys, including the nested avatar.url and handleConfiguration objects.
 * Because of this, toString output can be read back by the JSONObject constructor, except that
 * blank optional strings are dropped on output. Only the gaming id, logging id, access token,
 * handle, handle configuration and ucid have setters, so the other fields stay fixed once a
 * constructor returns.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.getLogTag
import org.json.JSONException
import org.json.JSONObject

class AuthFailureError : UserProfile {
    private var loggingId: String? = null
    private var fullHandle: String? = null
    private var gamerProfileId: String? = null
    private var gamerAccessToken: String? = null
    private var handleConfiguration: HandleConfiguration? = null
    private var ucid: String? = null
    /**
     * Both are nullable while parsing, but getProfileGuid and getProfileName force them non-null
     * with !!.
     */
    private var profileGuid: String? = null
    private var profileName: String? = null
    private var isKidsProfile = false
    private var isProfilePinLocked = false
    private var isPrimaryProfile = false
    private var primaryLanguage: String? = null
    private var avatarUrl: String? = null

    override fun getAvatarUrl(): String? {
        return avatarUrl
    }

    override fun isPrimaryProfile(): Boolean {
        return isPrimaryProfile
    }

    override fun isProfilePinLocked(): Boolean {
        return isProfilePinLocked
    }

    override fun isKidsProfile(): Boolean {
        return isKidsProfile
    }

    override fun getGamerProfileId(): String? {
        return gamerProfileId
    }

    override fun setGamerProfileId(gamerProfileId: String?) {
        this.gamerProfileId = gamerProfileId
    }

    override fun getLoggingId(): String? {
        return loggingId
    }

    override fun setLoggingId(loggingId: String?) {
        this.loggingId = loggingId
    }

    override fun getGamerAccessToken(): String? {
        return gamerAccessToken
    }

    override fun setGamerAccessToken(gamerAccessToken: String?) {
        this.gamerAccessToken = gamerAccessToken
    }

    override fun getFullHandle(): String? {
        return fullHandle
    }

    override fun setFullHandle(fullHandle: String?) {
        this.fullHandle = fullHandle
    }

    override fun getHandleConfiguration(): HandleConfiguration? {
        return handleConfiguration
    }

    override fun setHandleConfiguration(handleConfiguration: HandleConfiguration?) {
        this.handleConfiguration = handleConfiguration
    }

    override fun getPrimaryLanguage(): String? {
        return primaryLanguage
    }

    override fun getUcid(): String? {
        return ucid
    }

    override fun setUcid(ucid: String?) {
        this.ucid = ucid
    }

    /**
     * Each key is read only when it is present and not JSON null. Missing booleans default to
     * false and missing strings to null. A null jo throws NullPointerException from jo!!, which is
     * not caught here. A JSONException on a wrongly typed value stops parsing at that key: fields
     * set before it keep their values, and all later fields keep their defaults.
     */
    constructor(jo: JSONObject?) {
        try {
            profileGuid = if (!jo!!.isNull("guid")) jo.getString("guid") else null
            profileName = if (!jo.isNull("name")) jo.getString("name") else null
            isPrimaryProfile = if (!jo.isNull("isPrimary")) jo.getBoolean("isPrimary") else false
            isProfilePinLocked =
                if (!jo.isNull("isPinLocked")) jo.getBoolean("isPinLocked") else false
            isKidsProfile = if (!jo.isNull("isKids")) jo.getBoolean("isKids") else false
            var avatarObject = if (!jo.isNull("avatar")) jo.getJSONObject("avatar") else null
            if (avatarObject != null) {
                avatarUrl = if (!avatarObject.isNull("url")) avatarObject.getString("url") else null
            }
            gamerProfileId =
                if (!jo.isNull("profileGamingId")) jo.getString("profileGamingId") else null
            gamerAccessToken =
                if (!jo.isNull("gamerAccessToken")) jo.getString("gamerAccessToken") else null
            loggingId =
                if (!jo.isNull("profileLoggingId")) jo.getString("profileLoggingId") else null
            primaryLanguage =
                if (!jo.isNull("primaryLanguage")) jo.getString("primaryLanguage") else null
            fullHandle = if (!jo.isNull("fullHandle")) jo.getString("fullHandle") else null
            ucid = if (!jo.isNull("ucid")) jo.getString("ucid") else null
            // avatarObject is reused here to hold the handleConfiguration object. avatarUrl has
            // already been taken from the avatar object above.
            avatarObject =
                if (!jo.isNull("handleConfiguration")) jo.getJSONObject("handleConfiguration") else null
            if (avatarObject != null) {
                // A value of -1 marks a missing length so that the assert below can reject it.
                val minHandleLength =
                    if (!avatarObject.isNull("minHandleLength")) avatarObject.getInt("minHandleLength") else -1
                val maxHandleLength =
                    if (!avatarObject.isNull("maxHandleLength")) avatarObject.getInt("maxHandleLength") else -1
                val handlePattern =
                    if (!avatarObject.isNull("handlePattern")) avatarObject.getString("handlePattern") else null
                val isHandleRequired =
                    if (!avatarObject.isNull("isHandleRequired")) avatarObject.getBoolean("isHandleRequired") else false
                // Kotlin's assert only checks when JVM assertions are enabled, and its
                // AssertionError is not caught here. For example,
                // {"minHandleLength":3,"maxHandleLength":20} with no handlePattern throws
                // AssertionError when assertions are on. With assertions off, it reaches
                // handlePattern!! and throws NullPointerException instead. Missing lengths with a
                // pattern present pass through as -1 when assertions are off.
                assert(minHandleLength >= 0 && maxHandleLength >= 0 && handlePattern != null) {
                    "Invalid handle configuration in handle configuration JSON object $avatarObject"
                }
                handleConfiguration = HandleConfiguration(
                    minHandleLength,
                    maxHandleLength,
                    handlePattern!!,
                    isHandleRequired
                )
            }
        } catch (e: JSONException) {
            // fields that could not be parsed keep their defaults
        }
    }

    /**
     * Fills the same fields from a fragment, turning null booleans into false. The gaming id,
     * access token and logging id are left null here.
     */
    constructor(profile: getLogTag) {
        profileGuid = profile.AuthFailureError()
        ucid = profile.JSONException()
        profileName = profile.values()
        isKidsProfile = profile.NetworkError() ?: false
        isProfilePinLocked = profile.ServerError() ?: false
        isPrimaryProfile = profile.valueOf() ?: false
        primaryLanguage = profile.ParseError()
        avatarUrl = profile.NoConnectionError()?.valueOf()
        // A null at any link of these safe-call chains leaves the field null instead of throwing.
        fullHandle = profile.`Request$ResourceLocationType`()?.NetworkError()?.AuthFailureError()
        val handleConfig = profile.Request()?.valueOf()?.NetworkError()?.AuthFailureError()
        // A configuration is built only when values(), AuthFailureError() and JSONException() are
        // all non-null. NetworkError() is passed as the fourth argument without a null check.
        if (handleConfig != null) {
            if (handleConfig.values() != null &&
                handleConfig.AuthFailureError() != null &&
                handleConfig.JSONException() != null
            ) {
                setHandleConfiguration(
                    HandleConfiguration(
                        handleConfig.values()!!,
                        handleConfig.AuthFailureError()!!,
                        handleConfig.JSONException()!!,
                        handleConfig.NetworkError()
                    )
                )
            }
        }
    }

    /**
     * Throws NullPointerException when no name was parsed. The guid getter below does the same for
     * a missing guid.
     */
    override fun getProfileName(): String {
        return profileName!!
    }

    override fun getProfileGuid(): String {
        return profileGuid!!
    }

    /**
     * A null guid or name throws NullPointerException here, which is not caught. Optional strings
     * are written only when StringUtils.isNotBlank accepts them, and ucid whenever it is non-null.
     */
    override fun toString(): String {
        // For example, a profile with guid g1, name Ann and nothing else set produces an object
        // with exactly guid, name, isPrimary, isPinLocked and isKids, and all three flags are
        // false.
        val jo = JSONObject()
        try {
            jo.put("guid", getProfileGuid())
            if (StringUtils.isNotBlank(gamerProfileId)) jo.put("profileGamingId", gamerProfileId)
            if (StringUtils.isNotBlank(loggingId)) jo.put("profileLoggingId", loggingId)
            if (StringUtils.isNotBlank(gamerAccessToken)) jo.put("gamerAccessToken", gamerAccessToken)
            jo.put("name", getProfileName())
            jo.put("isPrimary", isPrimaryProfile)
            jo.put("isPinLocked", isProfilePinLocked)
            jo.put("isKids", isKidsProfile)
            if (StringUtils.isNotBlank(primaryLanguage)) jo.put("primaryLanguage", primaryLanguage)
            if (StringUtils.isNotBlank(avatarUrl)) {
                val avatarObject = JSONObject()
                // The avatar object is attached before its url is put. The url still appears in
                // the output because the outer object keeps a reference to the same JSONObject.
                jo.put("avatar", avatarObject)
                avatarObject.put("url", avatarUrl)
            }
            if (StringUtils.isNotBlank(fullHandle)) {
                jo.put("fullHandle", fullHandle)
            }
            if (ucid != null) {
                jo.put("ucid", ucid)
            }
            // The field is copied into a local so that the smart cast to non-null holds for the
            // mutable property.
            val handleConfig = handleConfiguration
            if (handleConfig != null) {
                val handleConfigObject = JSONObject()
                // Writes the four keys the JSON constructor reads. A configuration built with -1
                // lengths, which is possible when assertions are off, is written back out as -1.
                handleConfigObject.put("minHandleLength", handleConfig.minLength)
                handleConfigObject.put("maxHandleLength", handleConfig.maxLength)
                handleConfigObject.put("handlePattern", handleConfig.pattern)
                handleConfigObject.put("isHandleRequired", handleConfig.isHandleRequired)
                jo.put("handleConfiguration", handleConfigObject)
            }
        } catch (e: JSONException) {
            // return whatever was written before the failure
        }
        return jo.toString()
    }
}
