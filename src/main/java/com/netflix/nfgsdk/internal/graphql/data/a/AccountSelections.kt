/*
 * Describes the shape of an account query result as Apollo compiled selections. The result has one
 * nullable account field, whose contents are read through an Account type condition. root()
 * returns the nested list.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.valueOf
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.NetworkError

object AccountSelections {
    // 用戶賬戶选择集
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
     * There is no notNull() wrap here, so an absent account is accepted. __typename is selected
     * beside the fragment so the runtime can tell whether the Account condition applies.
     */
    private val accountSection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "account",
            type = valueOf.values.get(),
        ).selections(accountFragmentSelections).build(),
    )

    @JvmStatic
    fun root(): List<CompiledSelection> = accountSection
}
