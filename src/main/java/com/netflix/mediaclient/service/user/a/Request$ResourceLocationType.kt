/*
 * Builds a profile-switch GraphQL mutation from the profile guid and PIN, serializes it for the
 * MSL request base class and parses its reply. valueOf(data) sorts the reply into success, server
 * failure or neither. Each failure is funnelled through valueOf(status), so the callback gets
 * either a success status with the ids or a failure status with null.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.logVDump
import okio.Buffer
import com.netflix.mediaclient.android.app.JSONException as AppStatus

/**
 * Switches to a profile (the profile-switch mutation with its PIN) and reports the ids the server
 * gives the profile, or null with the failure status.
 */
class `Request$ResourceLocationType`(
    profileGuid: String,
    pin: String?,
    private val responseCallback: NetworkError
) : com.netflix.mediaclient.service.msl.d.values() {

    fun interface NetworkError {
        fun NetworkError(status: Status, result: values?)
    }

    /** The ids of the switched-to profile. */
    class values(
        private val gamerProfileId: String?,
        private val loggingId: String?,
        private val accessToken: String?,
        private val ucid: String?
    ) {
        fun NetworkError(): String? = gamerProfileId
        fun values(): String? = loggingId
        fun valueOf(): String? = accessToken
        fun JSONException(): String? = ucid
    }

    /**
     * Built once; the generated operation takes the PIN first and the guid second.
     */
    private val operation = logVDump(pin, profileGuid)

    override fun canSendEvent(): String {
        val buffer = Buffer()
        // Writes the operation's variables as a JSON request body through Apollo's
        // composeJsonRequest.
        operation.composeJsonRequest(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty)
        return buffer.readUtf8()
    }

    override fun eventAdded(): String = operation.document()

    override fun reinitForVppa(): String = "ProfileSwitchMSLRequest"

    @Throws(VolleyError::class)
    override fun values(content: String): logVDump.NetworkError = try {
        // Null data becomes an Empty response error, and the catch below wraps that and any parse
        // error in a further VolleyError.
        operation.parseJsonResponse(Buffer().writeUtf8(content).jsonReader(), CustomScalarAdapters.Empty).data
            ?: throw VolleyError("Empty response")
    } catch (e: Throwable) {
        throw VolleyError(e)
    }

    override fun valueOf(data: Any?) {
        val result = (data as logVDump.NetworkError).ngpProfileSwitch
        val success = result?.onNGPProfileSwitchSuccess
        val failure = result?.onNGPProfileSwitchFailure
        when {
            // The authenticated user is optional in the reply, so ucid can be null while the other
            // three ids are read directly.
            success != null -> responseCallback.NetworkError(
                AppStatus.valueOf,
                values(
                    success.ngpProfile.id,
                    success.ngpProfile.loggingId,
                    success.accessToken.token,
                    success.ngpAuthenticatedUser?.id
                )
            )
            // A server rejection becomes a status built from its reason and localized text; a
            // reply with neither branch becomes logW.
            failure != null -> valueOf(ServerError.valueOf(failure.reason, failure.localizedString))
            else -> valueOf(AppStatus.logW)
        }
    }

    override fun valueOf(status: Status) {
        responseCallback.NetworkError(status, null)
    }
}
