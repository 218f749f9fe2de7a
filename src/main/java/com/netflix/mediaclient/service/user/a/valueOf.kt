/*
 * Runs the CreateSSOToken GraphQL mutation as a request subclass and reports the outcome through
 * the AuthFailureError callback passed in. values parses the raw body into a
 * CreateSSOTokenResponse and turns any thrown parse failure into null. valueOf(Any?) hands a
 * non-null token to the callback's valueOf; a null result or a missing link anywhere in the
 * response chain goes to NetworkError with the fixed dumpEvent status. Request failures log a
 * SignedInFailedWithErrors event for SSO before the status is forwarded.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.cl.model.game.Error
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse

class valueOf(
    private val responseCallback: AuthFailureError
) : com.netflix.mediaclient.service.msl.d.values() {

    interface AuthFailureError {
        fun valueOf(token: String)
        fun NetworkError(status: Status)
    }

    private val query = com.netflix.mediaclient.service.msl.d.ParseError.JSONException(
        "\nmutation CreateSSOToken {\n  createSSOToken\n}\n"
    )

    override fun values(content: String?) = parseResponse(content)

    override fun valueOf(o: Any?) {
        val token = (o as CreateSSOTokenResponse?)
            ?.response
            ?.data
            ?.createSSOToken

        if (token != null) {
            responseCallback.valueOf(token)
        } else {
            responseCallback.NetworkError(com.netflix.mediaclient.android.app.JSONException.dumpEvent)
        }
    }

    override fun valueOf(res: Status?) {
        // A null status is replaced by the same dumpEvent status used for a missing token, so the
        // log event and the callback both receive a non-null value.
        val status = res ?: com.netflix.mediaclient.android.app.JSONException.dumpEvent
        Logger.logEvent(
            SignedInFailedWithErrors(
                Error(
                    status.NetworkError().name,
                    status.NetworkError().AuthFailureError().toString(),
                    null,
                    null
                ),
                AuthType.sso
            )
        )
        responseCallback.NetworkError(status)
    }

    override fun eventAdded() = query

    private fun parseResponse(payload: String?) =
        try {
            CreateSSOTokenResponse(payload)
        } catch (e: Throwable) {
            null
        }

    override fun reinitForVppa() = "CreateSSOTokenRequest"

    companion object values
}
