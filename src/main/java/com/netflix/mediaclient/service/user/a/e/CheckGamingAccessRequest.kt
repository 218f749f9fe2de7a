/*
 * Builds a GraphQL NgpCheckAccess mutation from an NGP play token, an optional gamer access token
 * and a locale, and routes the outcome to a GameAccessListener. The query text is fixed at
 * construction and returned unchanged by eventAdded. A response string is parsed into a
 * GamingAccessResponse by values(response), and valueOf(o) hands that object to onSuccess. A
 * failure Status is logged as an identity ErrorOccurred event and then passed to onError.
 */
package com.netflix.mediaclient.service.user.a.e

import com.google.gson.JsonSyntaxException
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.ParseError
import com.netflix.mediaclient.service.msl.d.values
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse
import com.netflix.nfgsdk.internal.PlatformClientContext

class CheckGamingAccessRequest(
    private val responseCallback: com.netflix.nfgsdk.internal.g.GameAccessListener,
    ngpToken: String,
    gamerAccessToken: String?,
    locale: String?,
    private val gameAppContext: PlatformClientContext
) : values() {

    /**
     * The tokens and locale are spliced straight into the query text. A null gamerAccessToken
     * becomes an empty string inside its quotes, while a null locale is written as the text null
     * by Kotlin string templates.
     */
    private val ngpCheckAccessQuery = ParseError.JSONException(
        "\nmutation NgpCheckAccess {\n  ngpCheckAccess(ngpPlayToken: \"${ngpToken}\", gamerAccessToken: \"${gamerAccessToken ?: ""}\") {\n    ... on NGPAccess {\n      renewedAccessToken {\n        token\n      }\n      limits {\n        ... on NGPLimits {\n          ngpToken\n        }\n        ... on NGPLimitsExceededError {\n          reason,\n          localizedString {\n            value(locale:\"$locale\")\n          }\n        }\n      }\n    }\n    ... on NGPAccessDeniedError {\n      action,\n      localizedString {\n           value(locale:\"$locale\")\n      }\n    }\n  }\n}\n"
    )

    override fun reinitForVppa(): String = "CheckGamingAccessRequest"

    /**
     * The cast is unchecked, so any object other than a GamingAccessResponse throws
     * ClassCastException before the listener is reached.
     */
    override fun valueOf(o: Any?) {
        responseCallback.onSuccess(o as GamingAccessResponse)
    }

    @Throws(VolleyError::class)
    override fun values(response: String): Any {
        return response.toGamingAccessResponse()
    }

    @Throws(VolleyError::class)
    private fun String.toGamingAccessResponse(): GamingAccessResponse {
        // Only a JsonSyntaxException from the GamingAccessResponse constructor is wrapped in
        // VolleyError, with the original kept as its cause. Other exceptions pass through
        // unchanged.
        return try {
            GamingAccessResponse(this, gameAppContext)
        } catch (e: JsonSyntaxException) {
            throw VolleyError(e)
        }
    }

    /**
     * The event carries the status's NetworkError name and the string form of its
     * AuthFailureError, with its last two fields null. Logging runs first, so an exception thrown
     * by it would keep onError from being called.
     */
    override fun valueOf(status: Status) {
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.identity,
                com.netflix.cl.model.game.Error(
                    status.NetworkError().name,
                    status.NetworkError().AuthFailureError().toString(),
                    null,
                    null
                )
            )
        )
        responseCallback.onError(status)
    }

    override fun Request(): Any = com.netflix.mediaclient.net.JSONException.SESSION

    override fun eventAdded(): String = ngpCheckAccessQuery

}
