/*
 * Supplies the selection for the non-null ngpSdkConfig query field, whose only selected child is
 * the isFilipinoSupportDisabled flag, and returns that same prebuilt list from JSONException.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.c.Logger.State

object TimeoutError {
    /**
     * The flag's type object is used as returned, without a non-null wrapper.
     */
    private val filipinoFlag =
        listOf(
            CompiledField.Builder(
                name = "isFilipinoSupportDisabled",
                type =
                        com.netflix.nfgsdk.internal.graphql.data.c.Request.AuthFailureError.NetworkError()
            ).build()
        )

    private val sdkConfigField =
        listOf(
            CompiledField.Builder(
                name = "ngpSdkConfig",
                type =
                    CompiledNotNullType(
                        State.AuthFailureError.JSONException()
                    ))
            .selections(filipinoFlag)
        .build()
        )

    @JvmStatic
    fun JSONException(): List<CompiledSelection> = sdkConfigField
}
