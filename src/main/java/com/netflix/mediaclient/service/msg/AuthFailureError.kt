/*
 * Builds, at construction, a mutation that revokes push consent for one device token. It exposes
 * that mutation, a request name and a type constant through overrides of the base request class.
 * Response text is parsed into RevokePushConsentResponse, and any parse error is rethrown as
 * VolleyError. valueOf(Any?) casts the parsed object back and reports to the JSONException
 * callback: values() on success, valueOf(Status) otherwise.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context

import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.ParseError
import com.netflix.mediaclient.service.msl.d.values

// Request that revokes the push consent of a device token
class AuthFailureError(
    pushDeviceToken: String,
    context: Context,
    private val responseCallback: JSONException
) : values() {
    private val query: String

    init {
        val s = """
mutation {
  revokePushConsent(revoke: {
            token: "$pushDeviceToken" 
            osType: ANDROID
        }) {
    infos {
      success
    }
  }
}
"""
        // The raw mutation text goes through ParseError.JSONException, and eventAdded returns the
        // result.
        query = ParseError.JSONException(s)
    }

    override fun valueOf(o: Any?) {
        val rr = o as RevokePushConsentResponse
        val list = rr.AuthFailureError?.data?.revokePushConsent?.values
        if (list != null) {
            // Success needs a non-empty list whose first entry reports success; a null chain or an
            // empty list falls through to the cancelSession status.
            if (list.size > 0 && list[0].success) {
                responseCallback.values()
                return
            }
        }
        responseCallback.valueOf(com.netflix.mediaclient.android.app.JSONException.cancelSession)
    }

    @Throws(VolleyError::class)
    override fun values(s: String): Any? {
        return parseResponse(s)
    }

    @Throws(VolleyError::class)
    private fun parseResponse(response: String): RevokePushConsentResponse {
        try {
            return RevokePushConsentResponse(response)
        } catch (e: Throwable) {
            throw VolleyError(e)
        }
    }

    /**
     * Logs a notification-type ErrorOccurred event, built from the name and AuthFailureError()
     * text of res.NetworkError(), before passing the status on.
     */
    override fun valueOf(res: Status) {
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.notification,
                com.netflix.cl.model.game.Error(
                    res.NetworkError().name,
                    "${res.NetworkError().AuthFailureError()}",
                    null, null
                )
            )
        )
        responseCallback.valueOf(res)
    }

    override fun reinitForVppa(): String {
        return "NgpRevokePushConsent"
    }

    override fun Request(): Any? {
        return com.netflix.mediaclient.net.JSONException.REVOKE_PUSH
    }

    override fun eventAdded(): String {
        return query
    }

    interface JSONException {
        fun values()
        fun valueOf(status: Status)
    }

    companion object
}
