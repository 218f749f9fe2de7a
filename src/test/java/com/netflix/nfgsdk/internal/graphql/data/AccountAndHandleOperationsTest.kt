/*
 * Builds each account, login, slot, user and leaderboard operation directly and checks it without
 * a network. Its variables are written into a map through MapJsonWriter, or the whole request body
 * is composed and read back. Canned JSON answers are parsed through the operation's own response
 * adapters. Answers are unions: tests read the member that matches the __typename and check that
 * the others are null. Unknown enum strings map to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug
import com.netflix.nfgsdk.internal.graphql.data.c.isDisabled
import com.netflix.nfgsdk.internal.graphql.data.c.logD
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent
import com.netflix.nfgsdk.internal.graphql.data.c.logVx as LoginCredentials
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Login, SSO, profile-switch, save-slot, public-user and leaderboard-page operations through their own writers and adapters. */
class AccountAndHandleOperationsTest {
    /**
     * Wraps a JSON string in an okio Buffer so that Apollo's reader can parse it.
     */
    private fun reader(json: String) = Buffer().writeUtf8(json).jsonReader()

    @Suppress("UNCHECKED_CAST")
    private fun variables(op: Operation<*>) = MapJsonWriter().apply {
        beginObject(); op.serializeVariables(this, CustomScalarAdapters.Empty); endObject()
    }.root() as Map<String, Any?>

    /**
     * This profile fragment is reused inside the login answer, and its null fields such as
     * isPinLocked and publicIdentity parse as null.
     */
    private val profile = """{"__typename":"Profile","guid":"g1","userId":"u1","name":"Ann","isAccountOwner":true,"isKids":false,"isPinLocked":null,"primaryLanguage":"en",""" +
        """"avatar":{"url":"http://a/1.png"},"publicIdentity":null,"publicIdentityConfiguration":null}"""

    @Test
    fun loginWritesItsInputsAndReadsTheAccountOrTheCause() {
        // The third credential is Optional.Absent, so the credentials map has only two keys, while
        // the null recaptcha argument still appears as "recaptchaResult" to null.
        val op = Request(LoginCredentials("me@x", "pw", Optional.Absent), null, isDebug.AVATAR_SIZE_320)
        assertEquals(mapOf("credentials" to mapOf("userLoginId" to "me@x", "password" to "pw"), "recaptchaResult" to null,
            "avatarDimension" to "AVATAR_SIZE_320"), variables(op))

        val account = op.parseJsonResponse(reader("""{"data":{"ngpLogin":{"__typename":"LoginSuccess","account":{"__typename":"Account","ownerGuid":"g1","profiles":[$profile]}}}}"""))
            .dataAssertNoErrors.valueOf()!!.NetworkError()!!.NetworkError().AuthFailureError()
        assertEquals("g1", account.JSONException())
        val fields = account.values().single().JSONException()
        // From the profile fields, AuthFailureError gives the guid "g1" and valueOf gives the
        // account-owner flag true.
        assertEquals("g1" to true, fields.AuthFailureError() to fields.valueOf())
        assertEquals("http://a/1.png", fields.NoConnectionError()!!.valueOf())

        // cause parses a LoginFailure with the given string; an enum value the client does not
        // know, such as SOMETHING_NEW, becomes UNKNOWN__ instead of failing.
        fun cause(raw: String) = op.parseJsonResponse(reader("""{"data":{"ngpLogin":{"__typename":"LoginFailure","cause":"$raw"}}}"""))
            .dataAssertNoErrors.valueOf()!!.AuthFailureError()!!.AuthFailureError()
        assertEquals(logD.THROTTLING, cause("THROTTLING"))
        assertEquals(logD.UNKNOWN__, cause("SOMETHING_NEW"))
    }

    @Test
    fun ssoLoginComposesItsBodyAndReadsTheFailureCause() {
        val op = logVx("tok", isDebug.AVATAR_SIZE_320, null)
        // composeJsonRequest writes the whole request body, operation name included, which is
        // parsed back into a map; a locale passed as null is written as an explicit null.
        val body = Buffer().also { op.composeJsonRequest(BufferedSinkJsonWriter(it), CustomScalarAdapters.Empty) }
        val request = AnyAdapter.fromJson(body.jsonReader(), CustomScalarAdapters.Empty) as Map<*, *>
        assertEquals("NgpSSOLogin", request["operationName"])
        assertEquals(mapOf("ssoToken" to "tok", "avatarDimension" to "AVATAR_SIZE_320", "locale" to null), request["variables"])

        // An NGPSSOLoginFailure member carries both its cause enum and its localized message.
        val failure = op.parseJsonResponse(reader("""{"data":{"ngpSSOLogin":{"__typename":"NGPSSOLoginFailure","cause":"TOKEN_INVALID","localizedString":{"value":"expired"}}}}"""))
            .dataAssertNoErrors.JSONException()!!.valueOf()!!
        assertEquals(isDisabled.TOKEN_INVALID to "expired", failure.NetworkError() to failure.AuthFailureError()!!.values())
    }

    @Test
    fun profileSwitchReadsTheNewIdsOrTheReason() {
        val op = logVDump(null, "g2")
        // A null access pin is still written, as null, beside profileGuid.
        assertEquals(mapOf("profileAccessPin" to null, "profileGuid" to "g2"), variables(op))
        val success = op.parseJsonResponse(reader("""{"data":{"ngpProfileSwitch":{"__typename":"NGPProfileSwitchSuccess","accessToken":{"token":"t"},""" +
            """"ngpProfile":{"id":"p","loggingId":"l"},"ngpAuthenticatedUser":null}}}""")).dataAssertNoErrors.JSONException()!!.values()!!
        // A success member yields the token "t", the profile id "p" and the logging id "l" from
        // its nested objects.
        assertEquals(listOf("t", "p", "l"), listOf(success.valueOf().values(), success.AuthFailureError().NetworkError(), success.AuthFailureError().valueOf()))
        val failure = op.parseJsonResponse(reader("""{"data":{"ngpProfileSwitch":{"__typename":"NGPProfileSwitchFailure","reason":"PASSPORT_INVALID","localizedString":null}}}"""))
            .dataAssertNoErrors.JSONException()!!
        // A failure has no success member, and its reason maps to PASSPORT_INVALID even though
        // localizedString is null.
        assertNull(failure.values())
        assertEquals(logEvent.PASSPORT_INVALID, failure.AuthFailureError()!!.values())
    }

    @Test
    fun saveSlotSendsThePayloadAndReadsSuccessOrConflict() {
        val op = VolleyError("slot-1", null, "QUJD", "c1")
        // The null snapShotId is written as an explicit null key, and base64Data and crc pass
        // through as given.
        assertEquals(mapOf("slotName" to "slot-1", "snapShotId" to null, "base64Data" to "QUJD", "crc" to "c1"), variables(op))
        val snapshot = """{"__typename":"NGPProgress_Snapshot","id":"s2","directDownload":{"base64Data":"QUJD"}}"""
        val saved = op.parseJsonResponse(reader("""{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SaveSlotSuccess","slot":{"slotClientId":"slot-1","currentSnapshot":$snapshot}}}}"""))
            .dataAssertNoErrors.JSONException()!!
        // A SaveSlotSuccess has no conflict member, and the saved slot's current snapshot id reads
        // "s2".
        assertNull(saved.valueOf())
        assertEquals("s2", saved.NetworkError()!!.JSONException().NetworkError().JSONException().JSONException())
        val conflict = op.parseJsonResponse(reader("""{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":$snapshot}}}"""))
            .dataAssertNoErrors.JSONException()!!
        // A SlotConflictError is the mirror case: no success member, with the server's current
        // snapshot "s2".
        assertNull(conflict.NetworkError())
        assertEquals("s2", conflict.valueOf()!!.valueOf()!!.values().JSONException())
    }

    @Test
    fun publicUsersSendTheIdsAndTellFoundFromNotFound() {
        val op = logV(listOf("u1", "u2"))
        assertEquals(mapOf("userIds" to listOf("u1", "u2")), variables(op))
        // The list mixes a found user and a not-found error, and each element fills only the
        // member that matches its __typename.
        val users = op.parseJsonResponse(reader("""{"data":{"ngpPublicUsers":[{"__typename":"NGPPublicUser","id":"u1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ace#1"}}},""" +
            """{"__typename":"NGPPublicUserNotFoundError","userId":"u2","localizedDescription":{"value":"gone"}}]}}""")).dataAssertNoErrors.AuthFailureError()!!
        assertEquals("ace#1", users[0].JSONException()!!.JSONException()!!.values()!!.valueOf())
        assertNull(users[1].JSONException())
        assertEquals("u2" to "gone", users[1].AuthFailureError()!!.valueOf() to users[1].AuthFailureError()!!.JSONException()!!.values())
    }

    @Test
    fun forwardAndPlayerCentricPagesReadTheEntriesOrTheNotFoundType() {
        // values builds the forward page query from a name, a page size and an after cursor, while
        // NoConnectionError below takes a name and a maxEntries count.
        val forward = values("weekly", 2, "c1")
        assertEquals(mapOf("leaderboardName" to "weekly", "first" to 2, "after" to "c1"), variables(forward))
        val page = forward.parseJsonResponse(reader("""{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"weekly","moreEntries":{"__typename":"NGPLeaderboard_EntriesConnection",""" +
            """"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"hasPreviousPage":true,"startCursor":"c2","endCursor":"c3"},"edges":[]}}}}""")).dataAssertNoErrors.NetworkError()!!
        assertEquals("weekly", page.AuthFailureError()!!.valueOf())
        // edges is empty, yet the page still gives its end cursor "c3" through the entries
        // fragment's pageInfo.
        assertEquals("c3", page.AuthFailureError()!!.NetworkError()!!.leaderboardEntries.pageInfo.pageInfo.endCursor)

        val centric = NoConnectionError("gone", 5)
        assertEquals(mapOf("leaderboardName" to "gone", "maxEntries" to 5), variables(centric))
        // A NotFoundError answer keeps its __typename but has no leaderboard member.
        val missing = centric.parseJsonResponse(reader("""{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard_NotFoundError"}}}""")).dataAssertNoErrors.AuthFailureError()!!
        assertEquals("NGPLeaderboard_NotFoundError", missing.values())
        assertNull(missing.JSONException())
    }
}
