/*
 * Describes the response shape of the ngpSSOLogin operation. The operation takes an ssoToken
 * variable and returns either a success carrying the account or a failure carrying a cause and
 * optional localized text. Selections are built bottom up, each list declared before the list that
 * nests it, since object properties initialize top to bottom. root() returns the prebuilt
 * top-level list.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.NetflixAppPlatform
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.c.isDisabled
import com.netflix.nfgsdk.internal.graphql.data.c.valueOf
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.NetworkError

/**
 * This has the same shape as the account fragment in AccountSelections: __typename plus the
 * Account type condition, filled from NetworkError.values().
 */
object SsoLoginSelections {
    // 用户账号选择集
    private val accountFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = VolleyError.NetworkError.NetworkError().notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Account",
            possibleTypes = listOf("Account"),
        ).selections(NetworkError.values()).build(),
    )

    /**
     * Unlike AccountSelections, the account field here is wrapped in notNull(), so a successful
     * login is declared to always carry an account.
     */
    private val accountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "account",
            type = valueOf.values.get().notNull(),
        ).selections(accountFragmentSelections).build(),
    )

    /**
     * value takes a locale argument bound to the operation variable locale, so the operation must
     * supply locale besides ssoToken.
     */
    private val localizedStringSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = VolleyError.NetworkError.NetworkError(),
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "locale",
                    value = CompiledVariable(name = "locale"),
                ),
            )
        ).build(),
    )

    /**
     * These are the failure fields. cause is required, while localizedString is nullable and nests
     * the locale-aware value.
     */
    private val failureSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cause",
            type = isDisabled.AuthFailureError.NetworkError().notNull(),
        ).build(),
        CompiledField.Builder(
            name = "localizedString",
            type = getLogTag.valueOf.AuthFailureError(),
        ).selections(localizedStringSelections).build(),
    )

    /**
     * __typename picks the branch: NGPSSOLoginSuccess reads accountSelections and
     * NGPSSOLoginFailure reads failureSelections.
     */
    private val ssoLoginResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = VolleyError.NetworkError.NetworkError().notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSSOLoginSuccess",
            possibleTypes = listOf("NGPSSOLoginSuccess"),
        ).selections(accountSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSSOLoginFailure",
            possibleTypes = listOf("NGPSSOLoginFailure"),
        ).selections(failureSelections).build(),
    )

    /**
     * This is the single root field, and its ssoToken argument is bound to the operation variable
     * of the same name.
     */
    private val ngpSsoLoginField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpSSOLogin",
            type = NetflixAppPlatform.NetflixAppPlatformImpl.valueOf.AuthFailureError(),
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "ssoToken",
                    value = CompiledVariable(name = "ssoToken"),
                ),
            )
        ).selections(ssoLoginResultSelections).build(),
    )

    @JvmStatic
    fun root(): List<CompiledSelection> = ngpSsoLoginField
}
