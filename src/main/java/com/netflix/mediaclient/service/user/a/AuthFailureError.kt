/*
 * Sends a login as an Apollo GraphQL operation and turns the reply into a callback. The operation
 * is built once from `LoginParams` when the object is created. `canSendEvent` serializes it as a
 * JSON request body, and `eventAdded` gives its query text. The raw reply goes through
 * `values(s)`, which parses it or throws a `StatusCodeError`, and the parsed data then goes to
 * `valueOf(loginData)`. That method either passes a built response to the callback or routes a
 * status through `valueOf(statusCode)`, which logs a failed sign-in event before calling back with
 * a null response.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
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
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.ParseError
import com.netflix.mediaclient.service.msl.d.values
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug
import com.netflix.nfgsdk.internal.graphql.data.c.logD
import com.netflix.nfgsdk.internal.graphql.data.c.logDx
import com.netflix.nfgsdk.internal.graphql.data.c.logIx
import com.netflix.nfgsdk.internal.graphql.data.c.logVx
import okio.Buffer
import com.netflix.mediaclient.android.app.JSONException as AppStatus
import com.netflix.mediaclient.service.user.JSONException as AvatarDimensions
import com.netflix.mediaclient.service.user.b.JSONException as LoginResponse
import com.netflix.nfgsdk.internal.graphql.data.Request as LoginOperation

class AuthFailureError(
    loginParams: LoginParams,
    private val responseCallback: valueOf
) : values() {

    // Receives the login response on success, or null together with the failure status
    interface valueOf {
        fun valueOf(
            loginResponse: LoginResponse?,
            statusCode: Status
        )
    }

    override fun Request(): Any = com.netflix.mediaclient.net.JSONException.LOGIN

    override fun canSendEvent(): String {
        val buffer = Buffer()
        request.composeJsonRequest(
            BufferedSinkJsonWriter(buffer),
            CustomScalarAdapters.Empty
        )
        // The whole buffer is read as UTF-8, then whitespace runs are collapsed by
        // `ParseError.JSONException` before it is returned.
        return ParseError.JSONException(buffer.readUtf8())
    }

    override fun eventAdded(): String = request.document()

    override fun reinitForVppa(): String {
        return "FetchAccountDataMSLRequest"
    }

    @Throws(VolleyError::class)
    override fun values(s: String): Any? {
        val data = parseResponse(s)
        return data
    }

    /**
     * Dispatches on the result's typename, compared with enum constant names. A matching branch
     * without its payload is reported as removeIfExclusiveContext.
     */
    override fun valueOf(loginData: Any) {
        // Any other type fails here with `ClassCastException`.
        val data = loginData as LoginOperation.AuthFailureError
        val typename = data.valueOf()?.JSONException()
        if (typename == logDx.NetworkError.values().name) {
            data.valueOf()?.NetworkError()?.let {
                val detailedResponse = com.netflix.mediaclient.service.webclient.model.leafs.game.values.values(
                    it.NetworkError().AuthFailureError()
                )
                // Success always reports `AppStatus.valueOf` alongside the built response.
                responseCallback.valueOf(
                    detailedResponse,
                    AppStatus.valueOf
                )
            } ?: valueOf(AppStatus.removeIfExclusiveContext)
        } else if (typename == logIx.values.JSONException().name) {
            data.valueOf()?.AuthFailureError()?.let {
                // The error payload's code is mapped by `statusFor`; for example, `THROTTLING`
                // gives `removeExclusiveContext`.
                val status = statusFor(it.AuthFailureError())
                it.AuthFailureError().NetworkError()
                data.valueOf()?.JSONException()
                status.NetworkError().name
                valueOf(status)
            } ?: valueOf(AppStatus.removeIfExclusiveContext)
        } else {
            data.valueOf()?.JSONException()
            valueOf(AppStatus.removeIfExclusiveContext)
        }
    }

    /**
     * Built during construction from `loginParams`; `Optional.presentIfNotNull` leaves a variable
     * Absent when its parameter is null.
     */
    private val request = LoginOperation(
        logVx(
            loginParams.values(),
            loginParams.NetworkError(),
            Optional.presentIfNotNull(loginParams.valueOf())
        ),
        com.netflix.nfgsdk.internal.graphql.data.c.AuthFailureError(
            Optional.presentIfNotNull(loginParams.JSONException()),
            Optional.presentIfNotNull(loginParams.Request()),
            Optional.presentIfNotNull(loginParams.AuthFailureError().toInt())
        ),
        isDebug.valueOf.AuthFailureError(
            loginParams.ServerError()?.valueOf()
                ?: AvatarDimensions.SIZE_320.valueOf()
        )
    )

    @Throws(VolleyError::class)
    private fun parseResponse(response: String) = try {
        val operation = request
        val jsonReader = Buffer().writeUtf8(response).jsonReader()
        val parsedResponse = operation.parseJsonResponse(
            jsonReader,
            CustomScalarAdapters.Empty
        )
        // A reply whose data is null throws here, and the catch below rewraps it like any other
        // parse error. The caller then sees a `StatusCodeError` with
        // `USER_SIGNIN_AUI_DGS_BAD_RESPONSE` and the message "Empty response".
        parsedResponse.data ?: throw VolleyError("Empty response")
    } catch (e: Throwable) {
        throw StatusCodeError(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, e.message)
    }

    private companion object {
        /**
         * Codes not listed map to `addContext`, while `UNKNOWN_ERROR` shares
         * `removeIfExclusiveContext` with a missing payload.
         */
        private fun statusFor(d: logD): Status =
            when (d) {
                logD.INCORRECT_USER_LOGIN_ID -> AppStatus.shouldSample
                logD.INCORRECT_PASSWORD -> AppStatus.getSession
                logD.INACTIVE_SUBSCRIPTION -> AppStatus.Logger
                logD.THROTTLING -> AppStatus.removeExclusiveContext
                logD.INELIGIBLE -> AppStatus.removeContext
                logD.APP_UPDATE_REQUIRED -> AppStatus.dumpExlusiveSessions
                logD.INCORRECT_PHONE_NUMBER -> AppStatus.logEvent
                logD.UNKNOWN_ERROR -> AppStatus.removeIfExclusiveContext
                else -> AppStatus.addContext
            }
    }

    override fun valueOf(statusCode: Status) {
        // The logged `Error` carries the status code's name and its `AuthFailureError()` value as
        // text, with auth type `password`.
        Logger.logEvent(
            SignedInFailedWithErrors(
                Error(
                    statusCode.NetworkError().name,
                    "${statusCode.NetworkError().AuthFailureError()}",
                    null,
                    null
                ),
                AuthType.password
            )
        )
        // Every failure branch of `valueOf(loginData)` ends here, so failures always reach the
        // callback with a null response.
        responseCallback.valueOf(null, statusCode)
    }
}
