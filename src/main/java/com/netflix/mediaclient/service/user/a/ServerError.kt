/*
 * Maps server-sent reason codes onto AppServerError instances that carry a StatusCode, so raw
 * limit, access, SSO-token and profile-switch failures all become one error type. Each factory
 * picks the status with a when over the reason and falls back to a catch-all status for any value
 * it does not list. Three of the four factories then attach localized text when it is present:
 * they hand it to the error's AuthFailureError and then call JSONException(true). valueOf(String)
 * returns the bare error.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.model.leafs.game.LocalizedStrings
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent
import com.netflix.nfgsdk.internal.graphql.data.logVDump
import com.netflix.mediaclient.android.app.ServerError as AppServerError

object ServerError {
    @JvmStatic
    fun JSONException(
        context: Context,
        ngpAccessLimitReason: String,
        strings: LocalizedStrings?
    ): AppServerError {
        // Matching is exact and case-sensitive. For example, "no_slots_available" or any other
        // unlisted string becomes NGP_LIMIT_ERROR_UNKNOWN_ACTION.
        val serverError = when (ngpAccessLimitReason) {
            "NO_SLOTS_AVAILABLE" -> AppServerError(StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE)
            "ONLINE_SLOTS_EXCEEDED" -> AppServerError(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED)
            "TOKENS_EXCEEDED" -> AppServerError(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED)
            else -> AppServerError(StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION)
        }

        // If strings is null or its value is null, the error gets no localized text, and the
        // AuthFailureError and JSONException(true) calls below run only as a pair.
        val localizedString = strings?.value
        if (localizedString != null) {
            serverError.AuthFailureError(localizedString)
            serverError.JSONException(true)
        }
        return serverError
    }

    @JvmStatic
    fun NetworkError(
        context: Context,
        limitAction: String,
        strings: LocalizedStrings?
    ): AppServerError {
        // This uses the same exact-string rule over a different set of actions, so an unlisted
        // action such as "LOGOUT" yields NGP_ACCESS_DENIED_UNKNOWN_ACTION.
        val serverError = when (limitAction) {
            "FORCE_LOGOUT" -> AppServerError(StatusCode.NGP_ACCESS_FORCE_LOGOUT)
            "LOGOUT_SUGGESTED" -> AppServerError(StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED)
            "APP_UPDATE_REQUIRED" -> AppServerError(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
            else -> AppServerError(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION)
        }

        val localizedString = strings?.value
        if (localizedString != null) {
            serverError.AuthFailureError(localizedString)
            serverError.JSONException(true)
        }
        return serverError
    }

    @JvmStatic
    fun valueOf(reason: String): AppServerError {
        // Only the two token reasons are told apart and every other string reports
        // RENEW_SSO_TOKEN_FAILURE. Unlike the other factories, no localized text is attached here.
        return when (reason) {
            "TOKEN_INVALID" -> AppServerError(StatusCode.RENEW_SSO_TOKEN_INVALID)
            "TOKEN_ACTIVE" -> AppServerError(StatusCode.RENEW_SSO_TOKEN_ACTIVE)
            else -> AppServerError(StatusCode.RENEW_SSO_TOKEN_FAILURE)
        }
    }

    @JvmStatic
    fun valueOf(
        reason: logEvent,
        e: logVDump.JSONException?
    ): AppServerError {
        // Most constants map to the StatusCode of the same name. GAMER_ID_CREATION_FAILURE and
        // AUTHORIZATION_FAILURE map to differently named codes, and any unlisted constant becomes
        // MSL_SWITCH_PROFILE_FAILED.
        val serverError = when (reason) {
            logEvent.PASSPORT_NOT_AVAILABLE -> AppServerError(StatusCode.PASSPORT_NOT_AVAILABLE)
            logEvent.PASSPORT_INVALID -> AppServerError(StatusCode.PASSPORT_INVALID)
            logEvent.PROFILE_ACCESS_PIN_NOT_SUPPLIED -> AppServerError(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
            logEvent.PROFILE_ACCESS_PIN_INCORRECT -> AppServerError(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
            logEvent.UNEXPECTED_INTERNAL_FAILURE -> AppServerError(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
            logEvent.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER -> AppServerError(StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER)
            logEvent.CUSTOMER_LOOKUP_FAILURE -> AppServerError(StatusCode.CUSTOMER_LOOKUP_FAILURE)
            logEvent.CUSTOMER_NOT_FOUND -> AppServerError(StatusCode.CUSTOMER_NOT_FOUND)
            logEvent.GAMER_ID_CREATION_FAILURE -> AppServerError(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
            logEvent.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD -> AppServerError(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD)
            logEvent.AUTHORIZATION_FAILURE -> AppServerError(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
            else -> AppServerError(StatusCode.MSL_SWITCH_PROFILE_FAILED)
        }

        // Here the text comes from calling JSONException() on the optional error object instead of
        // from LocalizedStrings. A null object or a null result skips the attachment.
        val localized = e?.JSONException()
        if (localized != null) {
            serverError.AuthFailureError(localized)
            serverError.JSONException(true)
        }
        return serverError
    }
}
