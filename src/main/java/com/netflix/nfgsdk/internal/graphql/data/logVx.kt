/*
 * Defines the NgpSSOLogin mutation: the document, the delegation of variables and response to
 * adapters in package e, and data classes that mirror its selections. Only ssoToken feeds the root
 * field; avatarDimension is used by the avatar field inside profileFields, and locale by the
 * failure text's value field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug
import com.netflix.nfgsdk.internal.graphql.data.c.isDisabled
import com.netflix.nfgsdk.internal.graphql.data.fragment.values as AccountFields

/**
 * Signs in with an SSO token (variables: e/LoginInputAdapter.kt, response: e/reinitForVppa.kt,
 * selections: a/SsoLoginSelections.kt). locale is the language of the failure's localized text.
 */
data class logVx(val ssoToken: String, val avatarDimension: isDebug, val locale: String?) : Mutation<logVx.valueOf> {
    override fun id(): String = ""
    override fun name(): String = "NgpSSOLogin"
    /**
     * accountFields spreads profileFields, so both fragment definitions follow the operation; a
     * GraphQL document must define every fragment it spreads.
     */
    override fun document(): String =
        "mutation NgpSSOLogin(\$ssoToken: String!, \$avatarDimension: ProfileAvatarDimension!, \$locale: String) { ngpSSOLogin(ssoToken: \$ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: \$locale) } } } }   fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
    /**
     * Writing the variables is left to e.LoginInputAdapter, which receives this whole object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        com.netflix.nfgsdk.internal.graphql.data.e.LoginInputAdapter.toJson(writer, customScalarAdapters, this)
    override fun adapter(): Adapter<valueOf> = com.netflix.nfgsdk.internal.graphql.data.e.reinitForVppa.NgpSsoLoginAdapter.obj()
    /** The root field's name is one of the encoded root-field names and is not decoded. */
    override fun rootField(): CompiledField = throw IllegalStateException("root-field name is encoded and not decoded")

    data class valueOf(val ngpSSOLogin: values?) : Mutation.Data { fun JSONException() = ngpSSOLogin }
    /**
     * Holds the __typename of the root field plus one field per inline fragment, success and
     * failure.
     */
    data class values(val __typename: String, val onNGPSSOLoginSuccess: ServerError?, val onNGPSSOLoginFailure: ResourceLocationType?) {
        fun NetworkError() = __typename
        fun values() = onNGPSSOLoginSuccess
        fun valueOf() = onNGPSSOLoginFailure
    }
    data class ServerError(val account: JSONException) { fun NetworkError() = account }
    /**
     * The account keeps its own __typename because the document selects it next to the
     * ...accountFields spread; the fragment's data sits in accountFields.
     */
    data class JSONException(val __typename: String, val accountFields: AccountFields) {
        fun valueOf() = __typename
        fun AuthFailureError() = accountFields
    }
    /**
     * Failure fields: cause is an isDisabled value, and the shown reader for isDisabled goes
     * through safeValueOf on the raw string.
     */
    data class ResourceLocationType(val cause: isDisabled, val localizedString: AuthFailureError?) {
        fun NetworkError() = cause
        fun AuthFailureError() = localizedString
    }
    /**
     * value may be null even when localizedString itself is present.
     */
    data class AuthFailureError(val value: String?) { fun values() = value }
}
