/*
 * Fetches a login configuration with a fixed GraphQL query and reports the result to a Callback.
 * The base class gets the query text from eventAdded and a request name from reinitForVppa. values
 * turns the raw response string into an NgpLoginConfigurationResponse and throws StatusCodeError
 * when that fails. valueOf(Any?) checks the parsed object before calling onSuccess or onError. A
 * failure that arrives as a Status goes through valueOf(Status), which logs a sign-in failure
 * event for password auth and then passes the same status to onError.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse

/**
 * responseCallback receives every success and error that this class reports.
 */
class NetworkError(context: Context, private val responseCallback: Callback) : com.netflix.mediaclient.service.msl.d.values() {
    override fun valueOf(o: Any?) {
        // The cast throws if o is null or is not an NgpLoginConfigurationResponse; values returns
        // that type.
        var response: NgpLoginConfigurationResponse = o as NgpLoginConfigurationResponse
        var loginConfiguration: NgpLoginConfigurationResponse.AcquisitionLoginConfiguration? = response.JSONException?.data?.acquisitionLoginConfiguration
        var countries: List<NgpLoginConfigurationResponse.Countries>? = null
        // A missing login configuration and, below, a missing countries list both end in the same
        // endSession status, so the callback cannot tell these two cases apart.
        if (loginConfiguration == null) {
            responseCallback.onError(JSONException.endSession);
        } else {
            "NgpLoginConfigurationResponse acquisitionLoginConfiguration=" + loginConfiguration
            // Countries are read from the data object itself, not from the login configuration,
            // matching the query, where countries sits beside ngpLoginConfiguration.
            var list = response.JSONException?.data
            if (list != null) {
                countries = list.countries
            } else {
                countries = null
            }
            if (countries == null) {
                responseCallback.onError(JSONException.endSession)
            } else {
                // onSuccess gets the whole response, so the caller reads both the configuration
                // and the countries from it.
                responseCallback.onSuccess(response)
            }
        }
    }

    @Throws(com.netflix.mediaclient.service.webclient.volley.StatusCodeError::class)
    override fun values(s: String): Any? {
        return parseResponse(s)
    }

    override fun eventAdded(): String? {
        return query
    }

    interface Callback {
        fun onSuccess(response: NgpLoginConfigurationResponse)
        fun onError(status: Status)
    }

    @Throws(com.netflix.mediaclient.service.webclient.volley.StatusCodeError::class)
    private fun parseResponse(response: String): NgpLoginConfigurationResponse {
        "raw response: " + response
        return try {
            NgpLoginConfigurationResponse(response)
        } catch (throwable: Throwable) {
            // Any Throwable from the constructor, such as malformed JSON, is rethrown as
            // StatusCodeError with NGP_LOGIN_CONFIG_BAD_RESPONSE and the original message; the
            // throwable itself is not attached.
            throw com.netflix.mediaclient.service.webclient.volley.StatusCodeError(com.netflix.mediaclient.StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE, throwable.message)
        }
    }

    override fun valueOf(res: Status) {
        // The event records the status's NetworkError name and AuthFailureError text as the error,
        // with AuthType.password, before the status is forwarded unchanged.
        Logger.logEvent(com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors(com.netflix.cl.model.game.Error(res.NetworkError().name, res.NetworkError().AuthFailureError().toString(), null, null), com.netflix.cl.model.game.AuthType.password))
        responseCallback.onError(res)
    }

    override fun reinitForVppa(): String? {
        return NGP_LOGIN_CONFIG_REQUEST
    }

    companion object {
        private const val NGP_LOGIN_CONFIG_REQUEST = "ngpLoginConfiguration"
    }

    /**
     * Built once when the object is created; the text is fixed and has no values inserted into it.
     */
    private val query = com.netflix.mediaclient.service.msl.d.ParseError.JSONException("\n" +
                "query {\n" +
                "  ngpLoginConfiguration {\n" +
                "    flowKey\n" +
                "    recaptchaConfiguration {\n" +
                "      siteKey\n" +
                "      timeoutMs\n" +
                "    }\n" +
                "    userLoginId {\n" +
                "      minLength\n" +
                "      maxLength\n" +
                "      validationPattern\n" +
                "    }\n" +
                "    password {\n" +
                "      minLength\n" +
                "      maxLength\n" +
                "      validationPattern\n" +
                "    }\n" +
                "    customerSupport {\n" +
                "      phoneNumber\n" +
                "    }\n" +
                "  }\n" +
                "    countries {\n" +
                "        phoneCodePrefix\n" +
                "        code\n" +
                "        name {\n" +
                "            value\n" +
                "        }\n" +
                "  }\n" +
                "}\n" +
                "")
}
