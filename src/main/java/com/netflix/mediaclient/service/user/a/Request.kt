/*
 * Sends the RefreshAccount GraphQL query through the MSL request base class and turns its reply
 * into account data. The query text and variables come from one operation built at construction.
 * The reply is parsed, then valueOf(data) either converts the account fields or falls back to the
 * failure path.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug
import com.netflix.nfgsdk.internal.graphql.data.logIx
import okio.Buffer
import com.netflix.mediaclient.android.app.JSONException as AppStatus
import com.netflix.mediaclient.service.user.b.JSONException as AccountData

/**
 * Fetches the account with its profiles (the RefreshAccount query) and reports it, or null with
 * the failure status, to responseCallback.
 */
class Request(private val responseCallback: valueOf) : com.netflix.mediaclient.service.msl.d.values() {

    interface valueOf {
        /**
         * Account comes first and status second, the reverse of the profile-switch callback's
         * order.
         */
        fun NetworkError(accountData: AccountData?, status: Status)
    }

    private val operation = logIx(isDebug.AVATAR_SIZE_320)

    override fun canSendEvent(): String {
        val buffer = Buffer()
        operation.composeJsonRequest(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty)
        return buffer.readUtf8()
    }

    override fun eventAdded(): String = operation.document()

    override fun reinitForVppa(): String = "RefreshAccountMSLRequest"

    @Throws(VolleyError::class)
    override fun values(content: String): logIx.JSONException = try {
        // Null data or a parse error both end as a VolleyError, the first wrapped inside the
        // second.
        operation.parseJsonResponse(Buffer().writeUtf8(content).jsonReader(), CustomScalarAdapters.Empty).data
            ?: throw VolleyError("Empty response")
    } catch (e: Throwable) {
        throw VolleyError(e)
    }

    override fun valueOf(data: Any?) {
        val account = (data as logIx.JSONException).account
        // A reply without an account is reported as the NetworkError status with null data,
        // through the same path as a request failure.
        if (account == null) {
            valueOf(AppStatus.NetworkError)
        } else {
            // The account fields are converted into the user package's account data before being
            // passed on.
            responseCallback.NetworkError(
                com.netflix.mediaclient.service.webclient.model.leafs.game.values.values(account.accountFields),
                AppStatus.valueOf
            )
        }
    }

    override fun valueOf(status: Status) {
        responseCallback.NetworkError(null, status)
    }
}
