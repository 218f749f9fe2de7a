/*
 * Sends an SSO-token sign-in operation built with Apollo and routes the typed reply to the
 * NetworkError callback given at construction. canSendEvent serializes the operation as the JSON
 * request body, eventAdded supplies its document text, and parseResponse reads the reply back
 * through the same operation. valueOf(Any?) branches on the reply's type name: the success type
 * passes converted user data to values, the error type builds a ServerError through the companion
 * factory, and any other case or missing payload reports resetState. Every failure path ends in
 * valueOf(Status), which logs a SignedInFailedWithErrors event before calling the callback's
 * valueOf.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.cl.model.game.Error
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.c.Platform
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug
import com.netflix.nfgsdk.internal.graphql.data.c.isDisabled
import com.netflix.nfgsdk.internal.graphql.data.c.setImp
import com.netflix.nfgsdk.internal.graphql.data.logVx
import okio.Buffer

class values(
    ssoToken: String,
    context: Context,
    ngpServiceVersion: String?,
    private val responseCallback: NetworkError
) : com.netflix.mediaclient.service.msl.d.values() {

    interface NetworkError {
        fun values(user: com.netflix.mediaclient.service.user.b.JSONException)
        fun valueOf(status: Status)
    }

    /**
     * Built once from the token, a fixed isDebug constant and the optional service version. The
     * same instance writes the request body and parses the reply, so both use one operation
     * definition.
     */
    private val operation = logVx(
        ssoToken, isDebug.AVATAR_SIZE_320, ngpServiceVersion
    )

    override fun values(content: String) = parseResponse(content)

    override fun valueOf(response: Any?) {
        val ssoLoginResponse = response as logVx.valueOf
        val typename = ssoLoginResponse.JSONException()?.NetworkError()

        when {
            typename == Platform.valueOf.NetworkError().name -> {
                // A matching branch without its payload is reported as resetState.
                val signInData = ssoLoginResponse.JSONException()?.values()
                    ?: return valueOf(com.netflix.mediaclient.android.app.JSONException.resetState)
                responseCallback.values(
                    com.netflix.mediaclient.service.webclient.model.leafs.game.values.values(
                        signInData.NetworkError().AuthFailureError()
                    )
                )
            }

            // The error branch maps the reported cause and optional message to a ServerError and
            // sends it through valueOf(Status). It is therefore logged just like the other
            // failures.
            typename == setImp.values.get().name -> {
                val signInError = ssoLoginResponse.JSONException()?.valueOf()
                    ?: return valueOf(com.netflix.mediaclient.android.app.JSONException.resetState)
                val reason = signInError.NetworkError()
                val errorMessage = signInError.AuthFailureError()

                val error = AuthFailureError.AuthFailureError(reason, errorMessage)
                reason.valueOf()
                valueOf(error)
            }

            else -> {
                ssoLoginResponse.JSONException()?.NetworkError()
                valueOf(com.netflix.mediaclient.android.app.JSONException.resetState)
            }
        }
    }

    override fun canSendEvent(): String? {
        // The operation is written as JSON into an in-memory okio buffer, and the whole buffer is
        // then read back as a UTF-8 string for the request body.
        val buffer = Buffer()
        val writer = BufferedSinkJsonWriter(buffer)
        operation.composeJsonRequest(writer, CustomScalarAdapters.Empty)
        return buffer.readUtf8()
    }

    override fun eventAdded(): String = operation.document()

    override fun valueOf(res: Status) {
        Logger.logEvent(
            SignedInFailedWithErrors(
                Error(
                    res.NetworkError().name,
                    res.NetworkError().AuthFailureError().toString(),
                    null,
                    null
                ),
                AuthType.sso
            )
        )
        responseCallback.valueOf(res)
    }

    override fun reinitForVppa() = "ConsumeSsoToken"

    override fun start() = true

    private fun parseResponse(payload: String): logVx.valueOf =
        try {
            val reader = Buffer().writeUtf8(payload).jsonReader()

            val response = operation
                .parseJsonResponse(reader, CustomScalarAdapters.Empty)

            // A reply that parses but carries no data counts as a failure. The VolleyError thrown
            // here is caught below and wrapped again, so any problem reaches the caller as a
            // VolleyError.
            if (response.data == null)
                throw VolleyError("Empty response")
            else
                response.data!!
        } catch (e: Throwable) {
            throw VolleyError(e)
        }

    companion object AuthFailureError {
        /**
         * The status is chosen from the cause, with USER_SIGNIN_FAILURE_DEFAULT for unlisted
         * causes. Only when the message and its values() result are both non-null is that text
         * passed to the error's AuthFailureError, followed by JSONException(true), the same
         * pairing ServerError.kt uses.
         */
        fun AuthFailureError(
            cause: isDisabled,
            errorMessage: logVx.AuthFailureError?
        ): ServerError =
            when (cause) {
                isDisabled.TOKEN_INVALID -> ServerError(StatusCode.CONSUME_SSO_TOKEN_INVALID)
                isDisabled.INELIGIBLE -> ServerError(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
                isDisabled.APP_UPDATE_REQUIRED -> ServerError(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                else -> ServerError(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
            }.apply {
                errorMessage
                    ?.values()
                    ?.also {
                        AuthFailureError(it)
                        JSONException(true)
                    }
            }
    }
}
