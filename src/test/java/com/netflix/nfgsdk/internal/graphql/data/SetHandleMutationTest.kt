/*
 * Parses canned setHandle answers for the handle "ace" and checks which outcome member is filled
 * for each __typename: success, moderation, unavailable or validation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The set-handle answer is read into the member of its outcome type, which SetHandleRequest maps to a status. */
class SetHandleMutationTest {
    private fun parse(outcome: String) = SetHandleMutation("ace").parseJsonResponse(
        Buffer().writeUtf8("""{"data":{"setHandle":$outcome}}""").jsonReader()).dataAssertNoErrors.setHandle!!

    @Test
    fun readsTheAlertOfAValidationErrorAndNoMemberOfAnUnknownType() {
        val alert = """{"__typename":"AlertDialog","title":null,"errorCode":"1052","dismissAction":null,"secondaryAction":null}"""
        val refused = parse("""{"__typename":"UPIHandleValidationError","alert":$alert}""")
        // A validation error fills only the validation member, whose alert gives error code
        // "1052".
        assertEquals(listOf(null, null, null), listOf(refused.success, refused.moderation, refused.unavailable))
        assertEquals("1052", refused.validation!!.detail!!.alert.errorCode)

        val unknown = parse("""{"__typename":"UPISomethingNew","alert":$alert}""")
        // An unknown __typename still parses, keeping only the typename with all four members
        // null.
        assertEquals(SetHandleMutation.SetHandle("UPISomethingNew", null, null, null, null), unknown)
    }
}
