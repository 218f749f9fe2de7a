/*
 * Defines the NgpProfileSwitch mutation: its document text, how its two variables go into JSON,
 * which adapter reads the response, and data classes shaped like the selections. Each nested class
 * mirrors one selection level, from Data down to the success and failure fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent

/**
 * Switches to another profile of the account (response: e/ExtLogger.kt, selections:
 * a/ProfileSwitchSelections.kt). profileGuid is sent as the targetProfileGuid argument.
 */
data class logVDump(val profileAccessPin: String?, val profileGuid: String) : Mutation<logVDump.NetworkError> {
    override fun id(): String = ""
    override fun name(): String = "NgpProfileSwitch"
    /**
     * The variable names written in serializeVariables must match $profileAccessPin and
     * $profileGuid here; profileAccessPin has no !, so it may be null.
     */
    override fun document(): String =
        "mutation NgpProfileSwitch(\$profileAccessPin: String, \$profileGuid: ID!) { ngpProfileSwitch(profileAccessPin: \$profileAccessPin, targetProfileGuid: \$profileGuid) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"
    /**
     * Both names are always written; a null profileAccessPin goes out as a JSON null through
     * NullableStringAdapter rather than being left out.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("profileAccessPin")
        NullableStringAdapter.toJson(writer, customScalarAdapters, profileAccessPin)
        writer.name("profileGuid")
        StringAdapter.toJson(writer, customScalarAdapters, profileGuid)
    }
    /**
     * obj() wraps the response adapter so it reads and writes the surrounding JSON object, here
     * without buffering.
     */
    override fun adapter(): Adapter<NetworkError> = com.netflix.nfgsdk.internal.graphql.data.e.ExtLogger.AuthFailureError.obj()
    /** The root field's name is one of the encoded root-field names and is not decoded. */
    override fun rootField(): CompiledField = throw IllegalStateException("root-field name is encoded and not decoded")

    data class NetworkError(val ngpProfileSwitch: NoConnectionError?) : Mutation.Data { fun JSONException() = ngpProfileSwitch }
    /**
     * Holds the __typename of the root field plus one field per inline fragment of the document,
     * success and failure.
     */
    data class NoConnectionError(val __typename: String, val onNGPProfileSwitchSuccess: ResourceLocationType?, val onNGPProfileSwitchFailure: ParseError?) {
        fun JSONException() = __typename
        fun values() = onNGPProfileSwitchSuccess
        fun AuthFailureError() = onNGPProfileSwitchFailure
    }
    /**
     * The nested objects carry no __typename because the document selects none inside accessToken,
     * ngpProfile or ngpAuthenticatedUser; only ngpAuthenticatedUser is nullable.
     */
    data class ResourceLocationType(val accessToken: values, val ngpProfile: Request, val ngpAuthenticatedUser: AuthFailureError?) {
        fun valueOf() = accessToken
        fun AuthFailureError() = ngpProfile
        fun NetworkError() = ngpAuthenticatedUser
    }
    data class values(val token: String) { fun values() = token }
    data class Request(val id: String, val loggingId: String) {
        fun NetworkError() = id
        fun valueOf() = loggingId
    }
    data class AuthFailureError(val id: String) { fun AuthFailureError() = id }
    /**
     * Failure fields: reason is a logEvent, and localizedString, whose value the document selects,
     * may be null.
     */
    data class ParseError(val reason: logEvent, val localizedString: JSONException?) {
        fun values() = reason
        fun NetworkError() = localizedString
    }
    data class JSONException(val value: String?) { fun JSONException() = value }
}
