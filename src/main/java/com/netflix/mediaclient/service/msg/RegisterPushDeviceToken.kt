/*
 * Registers push consent for a device token in the same way as the revoke request. The mutation is
 * built once at construction. Responses parse into RegisterPushConsentResponse or raise
 * VolleyError. Outcomes go to the values callback. Unlike the revoke request, failures are
 * forwarded without logging an event.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.ParseError
import com.netflix.mediaclient.util.NetworkError

// Request that registers the push consent of a device token
class valueOf(
    pushDeviceToken: String,
    private val context: Context,
    private val responseCallback: values
) : com.netflix.mediaclient.service.msl.d.values() {
    private val query: String

    init {
        // The single string from NetworkError.JSONException(context) is sent as both appVersion
        // and uiVersion.
        val appVersion = NetworkError.JSONException(context)
        val uiVersion = appVersion
        val s = """
mutation {
  registerPushConsent(register: {
        pushDeviceInfo: {
                deviceToken: "$pushDeviceToken" 
                osType: ANDROID
                appVersion: "$appVersion"
                uiVersion: "$uiVersion"
            }
        }) {
    infos {
      success
    }
  }
}
"""
        query = ParseError.JSONException(s)
    }

    override fun valueOf(o: Any?) {
        val rr = o as RegisterPushConsentResponse
        val list = rr.JSONException?.data?.registerPushConsent?.values
        if (list != null) {
            // Only the first entry's success flag counts; a null chain or an empty list reports
            // the reportOnStartSession status instead.
            if (list.size > 0 && list[0].success) {
                responseCallback.values()
                return
            }
        }
        responseCallback.JSONException(com.netflix.mediaclient.android.app.JSONException.reportOnStartSession)
    }

    @Throws(VolleyError::class)
    override fun values(s: String): Any? {
        return parseResponse(s)
    }

    @Throws(VolleyError::class)
    private fun parseResponse(response: String): RegisterPushConsentResponse {
        try {
            return RegisterPushConsentResponse(response)
        } catch (e: Throwable) {
            throw VolleyError(e)
        }
    }

    override fun valueOf(res: Status) {
        responseCallback.JSONException(res)
    }

    override fun reinitForVppa(): String {
        return "NgpRegisterPushDeviceToken"
    }

    override fun Request(): Any? {
        return com.netflix.mediaclient.net.JSONException.REGISTER_PUSH
    }

    override fun eventAdded(): String {
        return query
    }

    /**
     * Callback contract: values() on confirmed success, and JSONException(status) for an
     * unsuccessful response or a failed request.
     */
    interface values {
        fun values()
        fun JSONException(status: Status)
    }

    companion object
}
