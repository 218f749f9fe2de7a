/*
 * Renews an SSO token with a GraphQL mutation and reports either the new token or a failure Status
 * to a Callback. values parses the raw response into a RenewSSOTokenResponse and yields null on
 * any parse failure instead of throwing. valueOf(Any?) then picks the outcome from that object. A
 * failure that arrives as a Status is logged as a sign-in failure for SSO auth and forwarded to
 * onError.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse

/**
 * ssoToken is written into the mutation text when the object is built; a token a"b appears there
 * as a\"b.
 */
class ParseError(private val ssoToken: String, private val responseCallback: Callback) : com.netflix.mediaclient.service.msl.d.values() {
    override fun valueOf(o: Any?) {
        val response: RenewSSOTokenResponse? = o as RenewSSOTokenResponse?
        response?.NetworkError?.data?.renewSSOToken?.ssoToken?.let {
            // A returned token wins. Otherwise a reason is mapped through ServerError.valueOf.
            // With neither, including a null parse result, reportOnDiscreteEvent is sent. The
            // callbacks return Unit, so each fallback runs only when its value is null.
            responseCallback.onTokenRenewed(it)
        } ?: run {
            response?.NetworkError?.data?.renewSSOToken?.reason?.let {
                ServerError.valueOf(it).let {
                    responseCallback.onError(it)
                }
            } ?: run {
                responseCallback.onError(JSONException.reportOnDiscreteEvent)
            }
        }
    }

    override fun values(s: String): Any? {
        return parseResponse(s)
    }

    override fun eventAdded(): String? {
        return query
    }

    interface Callback {
        fun onTokenRenewed(ssoToken: String)
        fun onError(status: Status)
    }

    companion object {
        private const val RENEW_SSO_TOKEN_REQUEST = "RenewSSOTokenRequest"
    }

    private fun parseResponse(response: String): RenewSSOTokenResponse? = try {
        RenewSSOTokenResponse(response)
    } catch (throwable: Throwable) {
        null
    }

    override fun valueOf(status: Status?) {
        // A null status is replaced by reportOnDiscreteEvent, so both the logged event and the
        // callback always get a Status.
        val tmpStatus: Status = status ?: JSONException.reportOnDiscreteEvent
        Logger.logEvent(SignedInFailedWithErrors(com.netflix.cl.model.game.Error(tmpStatus.NetworkError().name,
                tmpStatus.NetworkError().AuthFailureError().toString(), null, null
            ), AuthType.sso))
        responseCallback.onError(tmpStatus)
    }

    override fun reinitForVppa(): String? {
        return RENEW_SSO_TOKEN_REQUEST
    }

    // The token is escaped so it stays inside the GraphQL string literal
    private val query = com.netflix.mediaclient.service.msl.d.ParseError.JSONException("""
mutation RenewSSOToken {
  renewSSOToken(ssoToken: "${ssoToken.replace("\\", "\\\\").replace("\"", "\\\"")}") {
    ...on SSOTokenRenewed{
      ssoToken
    }
    ...on SSOTokenNotRenewed {
      reason
    }
  }
}
""")
}
