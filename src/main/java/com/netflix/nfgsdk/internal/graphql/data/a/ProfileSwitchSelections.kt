/*
 * Describes the response shape of the ngpProfileSwitch operation as nested Apollo compiled
 * selections. Leaf lists for the token, profile ids and localized text are nested into the success
 * and failure branches. Those branches sit under the single root field, which takes the PIN and
 * target profile variables. Object properties initialize top to bottom, so each list must stay
 * below the lists it nests. root() returns that same prebuilt list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.ParseError
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.c.init
import com.netflix.nfgsdk.internal.graphql.data.c.logE
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent
import com.netflix.nfgsdk.internal.graphql.data.c.logWx
import com.netflix.nfgsdk.internal.graphql.data.c.shouldSample

/**
 * 切换配置文件的 GraphQL 请求字段集。
 */
object ProfileSwitchSelections {
    /**
     * 访问令牌字段
     */
    private val tokenSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "token",
            type = VolleyError.NetworkError.NetworkError().notNull(),
        ).build(),
    )

    /**
     * These are the selections under ngpProfile in the success branch. Both id and loggingId are
     * declared non-null, each with its own type builder.
     */
    private val profileIdSection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = ParseError.JSONException.JSONException().notNull(),
        ).build(),
        CompiledField.Builder(
            name = "loggingId",
            type = VolleyError.NetworkError.NetworkError().notNull(),
        ).build(),
    )

    // 认证用户字段
    private val idSection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = ParseError.JSONException.JSONException().notNull(),
        ).build(),
    )

    // 切換成功响应选择集
    private val profileSelection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "accessToken",
            type = logWx.NetworkError.AuthFailureError().notNull(),
        ).selections(tokenSelections).build(),
        CompiledField.Builder(
            name = "ngpProfile",
            type = init.JSONException.valueOf().notNull(),
        ).selections(profileIdSection).build(),
        CompiledField.Builder(
            name = "ngpAuthenticatedUser",
            type = logE.NetworkError.NetworkError(),
        ).selections(idSection).build(),
    )

    /**
     * This is the inner selection for localizedString on a failure. value is nullable and, unlike
     * the SSO login variant, takes no locale argument.
     */
    private val valueSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = VolleyError.NetworkError.NetworkError(),
        ).build(),
    )

    /**
     * These are the failure branch fields. reason is required, while localizedString itself is
     * nullable and, when present, is read through valueSelections.
     */
    private val failureSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "reason",
            type = logEvent.JSONException.valueOf().notNull(),
        ).build(),
        CompiledField.Builder(
            name = "localizedString",
            type = getLogTag.valueOf.AuthFailureError(),
        ).selections(valueSelections).build(),
    )

    /**
     * The result is polymorphic and __typename decides which fragment applies.
     * NGPProfileSwitchSuccess reads accessToken, ngpProfile and the nullable ngpAuthenticatedUser.
     * NGPProfileSwitchFailure reads reason and localizedString. A typename matching neither leaves
     * only __typename selected.
     */
    private val profileSwitchResultSelection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = VolleyError.NetworkError.NetworkError().notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProfileSwitchSuccess",
            possibleTypes = listOf("NGPProfileSwitchSuccess"),
        ).selections(profileSelection).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProfileSwitchFailure",
            possibleTypes = listOf("NGPProfileSwitchFailure"),
        ).selections(failureSelections).build(),
    )

    /**
     * This is the root field, with two arguments bound to operation variables. The argument
     * targetProfileGuid is fed from the variable named profileGuid, so the operation must declare
     * profileGuid and profileAccessPin by exactly those names. The field type itself is not
     * wrapped in notNull().
     */
    private val ngpProfileSwitchField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProfileSwitch",
            type = shouldSample.JSONException.get(),
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "profileAccessPin",
                    value = CompiledVariable(name = "profileAccessPin"),
                ),
                CompiledArgument(
                    name = "targetProfileGuid",
                    value = CompiledVariable(name = "profileGuid"),
                ),
            )
        ).selections(profileSwitchResultSelection).build(),
    )

    /**
     * 构建切换配置文件请求操作字段。
     *
     * @return 配置文件切换请求需要的字段集。
     */
    @JvmStatic
    fun root(): List<CompiledSelection> = ngpProfileSwitchField
}
