/*
 * Builds the compiled selection tree of the upiHandleAvailability query, from the root field down
 * to the alert dialog's actions. Two helpers stamp out the repeated shapes: localized fields, and
 * actions with a label. The lists nest as root, availability, alert and alertFields, and valueOf()
 * returns the root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.AlertDialog
import com.netflix.nfgsdk.internal.graphql.data.c.AlertDialogAction
import com.netflix.nfgsdk.internal.graphql.data.c.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ServerError as LocalizedStringFields

/**
 * Selections of the upiHandleAvailability query, as its document states them. A localized string
 * selects the fields of its localizedStringFields fragment.
 */
object logI {
    /**
     * No notNull() on the type, so each localized field built here is nullable.
     */
    private fun localized(name: String): CompiledSelection =
        CompiledField.Builder(name, getLogTag.valueOf.AuthFailureError()).selections(LocalizedStringFields.values).build()

    /**
     * An action's only selection is its localized label, so dismissAction and secondaryAction
     * share one shape.
     */
    private fun action(name: String): CompiledSelection =
        CompiledField.Builder(name, AlertDialogAction.alertDialogAction).selections(listOf(localized("label"))).build()

    /**
     * Fields of the AlertDialog fragment; errorCode, unlike __typename, is built without notNull()
     * and so may be null.
     */
    private val alertFields: List<CompiledSelection> = listOf(
        localized("title"),
        localized("message"),
        CompiledField.Builder("errorCode", VolleyError.NetworkError.NetworkError()).build(),
        action("dismissAction"),
        action("secondaryAction")
    )

    /**
     * The two inline fragments are chosen by __typename: UPIHandleAvailable yields
     * localizedDescription, and UPIHandleUnavailableError yields alert, whose own __typename then
     * selects the AlertDialog fragment.
     */
    private val availability: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", VolleyError.NetworkError.NetworkError().notNull()).build(),
        CompiledFragment.Builder("UPIHandleAvailable", listOf("UPIHandleAvailable"))
            .selections(listOf(localized("localizedDescription"))).build(),
        CompiledFragment.Builder("UPIHandleUnavailableError", listOf("UPIHandleUnavailableError")).selections(listOf(
            CompiledField.Builder("alert", AlertDialog.get()).selections(listOf(
                CompiledField.Builder("__typename", VolleyError.NetworkError.NetworkError().notNull()).build(),
                CompiledFragment.Builder("AlertDialog", listOf("AlertDialog")).selections(alertFields).build()
            )).build()
        )).build()
    )

    /**
     * The handle argument is bound to the operation variable handle rather than given a literal
     * value.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("upiHandleAvailability", CommandValue.upiHandleAvailabilityOutcome)
            .arguments(listOf(CompiledArgument("handle", CompiledVariable("handle"))))
            .selections(availability).build()
    )

    fun valueOf(): List<CompiledSelection> = root
}
