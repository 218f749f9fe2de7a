/*
 * Sends operations through the GraphQL repository taken from the platform's user agent, while
 * TestPlatform answers each operation name with queued MockResponses. Each test checks both the
 * parsed result and the message that was sent. Calls run as a coroutine future that
 * TestPlatform.await waits on. body reads an operation's last sent message: its name and priority
 * headers and its JSON body. Some tests parse canned answers directly, without the client, and the
 * platform and server are stopped after each test.
 */
package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.service.ShadowMslClientLoader
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.JSONException
import com.netflix.nfgsdk.internal.graphql.data.ParseError
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.logDx
import com.netflix.nfgsdk.internal.graphql.data.c.reInit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.netflix.nfgsdk.internal.graphql.data.NetworkError as AggregatedStatQuery

/**
 * Operations sent through the platform's GraphQL client, as the program sends them after the user
 * agent's start: as MSL messages through the network agent's queue to a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMslClientLoader::class])
class GraphQLClientTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        TestPlatform.stop()
        server.shutdown()
    }

    /**
     * Starts the agents against the server, takes the user agent's repository, and queues the
     * answers for this operation in order, so later calls of the same operation get later answers.
     */
    private fun executor(operation: String, vararg answers: String): com.netflix.nfgsdk.internal.graphql.d.values {
        val client = TestPlatform.startAgents(server).values().valueOf(UserAgent::class.java).getGraphQlRepository()
        TestPlatform.answer(operation, *answers.map { MockResponse().setBody(it) }.toTypedArray())
        return client
    }

    /** Runs [call] as a coroutine while the main looper delivers the answers. */
    private fun <T> answer(call: suspend () -> T): T = GlobalScope.future { call() }.also { f -> TestPlatform.await { f.isDone } }.get()

    /** The operation's last message: its name and priority headers and its body. */
    private fun body(operation: String) = TestPlatform.sent(operation).last().let {
        // The operation-name and priority headers form the first part of the pair, and the body,
        // parsed back into a map, forms the second.
        listOf(it.getHeader("X-APOLLO-OPERATION-NAME"), it.getHeader("X-Netflix-Internal-Volley-Priority")) to
            AnyAdapter.fromJson(it.body.jsonReader(), CustomScalarAdapters.Empty) as Map<*, *>
    }

    @Test
    fun aggregatedStatQuerySendsItsHeadersAndVariablesAndReadsTheSuccess() {
        val executor = executor("GetAggregatedStatValue", """{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess","statDefinitionName":"coins","aggregatedStatValue":42}}}""")
        // query is given no priority here, and the header check below shows it is sent as NORMAL.
        val data = answer { executor.query(AggregatedStatQuery("coins")) }.dataAssertNoErrors
        val item = data.valueOf()!!
        assertEquals("NGPStat_StatValueSuccess", item.AuthFailureError())
        assertEquals("coins", item.NetworkError().JSONException()!!.valueOf())
        // The value is compared through Number.toInt, so the check does not depend on which
        // numeric type the parser returns.
        assertEquals(42, (item.NetworkError().JSONException()!!.JSONException() as Number).toInt())
        val (headers, request) = body("GetAggregatedStatValue")
        assertEquals(listOf("GetAggregatedStatValue", "NORMAL"), headers)
        assertEquals(mapOf("aggregatedStatName" to "coins"), request["variables"])
    }

    @Test
    fun unknownStatIsATypedOutcomeWithoutSuccessFields() {
        val data = AggregatedStatQuery("nope").parseJsonResponse(Buffer().writeUtf8(
            """{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_UnknownStatDefinitionError"}}}""").jsonReader()).dataAssertNoErrors
        // The unknown-stat outcome has no success member, but its own
        // onNGPStat_UnknownStatDefinitionError member is set.
        val outcome = data.valueOf()!!.NetworkError()
        assertEquals("NGPStat_UnknownStatDefinitionError", outcome.__typename)
        assertNull(outcome.JSONException())
        assertEquals("NGPStat_UnknownStatDefinitionError", outcome.onNGPStat_UnknownStatDefinitionError!!.__typename)
    }

    @Test
    fun graphQlErrorComesBackThroughTheClientAndDataAssertThrows() {
        val executor = executor("NgpSdkConfig", """{"data":null,"errors":[{"message":"down","extensions":{"errorType":"UNAVAILABLE"}}]}""")
        // A GraphQL error comes back through the client as an ordinary response rather than an
        // exception, and the message is still recorded under its operation name.
        val response = answer { executor.query(getLogTag()) }
        assertEquals("UNAVAILABLE", response.errors!!.single().extensions!!["errorType"])
        assertTrue(runCatching { response.dataAssertNoErrors }.exceptionOrNull() is ApolloException)
        assertEquals("NgpSdkConfig", body("NgpSdkConfig").second["operationName"])
    }

    @Test
    fun sdkConfigAndSlotIdsParseThroughTheirAdapters() {
        val executor = executor("NgpSdkConfig", """{"data":{"ngpSdkConfig":{"isFilipinoSupportDisabled":true}}}""")
        // Both operations are answered on one platform, NgpSdkConfig through executor and
        // NgpProgressGetSlotIds queued directly.
        TestPlatform.answer("NgpProgressGetSlotIds", MockResponse().setBody("""{"data":{"ngpProgress_slots":[{"slotClientId":"a","currentSnapshot":{"id":"s1"}},{"slotClientId":"b","currentSnapshot":{"id":"s2"}}]}}"""))
        assertEquals(true, answer { executor.query(getLogTag()) }.dataAssertNoErrors.NetworkError().valueOf())
        val slots = answer { executor.query(ParseError()) }.dataAssertNoErrors.values()
        // Each slot pairs its client id with its current snapshot id, in the order the answer
        // lists them.
        assertEquals(listOf("a" to "s1", "b" to "s2"), slots.map { it.AuthFailureError() to it.NetworkError().values() })
    }

    @Test
    fun currentPlayerEntryReadsTheEntryThroughTheFragments() {
        val data = JSONException("weekly").parseJsonResponse(Buffer().writeUtf8(
            """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"weekly","currentPlayerEntry":{"__typename":"NGPLeaderboard_Entry","position":3,"rank":2,"statValue":900,""" +
            """"player":{"__typename":"NGPPlayer","id":"p1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ace#1"}}}}}}}""").jsonReader()).dataAssertNoErrors
        val board = data.JSONException()!!.AuthFailureError()!!
        assertEquals("weekly", board.JSONException())
        // The current player's entry is reached through the leaderboard member and then its entry
        // fragment, which gives position 3 and the player's full handle.
        val entry = board.NetworkError()!!.JSONException()!!
        assertEquals(3, entry.position)
        assertEquals("ace#1", entry.player.publicUser.publicIdentity!!.handle!!.fullHandle)
        val other = JSONException("x").parseJsonResponse(Buffer().writeUtf8(
            """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard_NotFoundError"}}}""").jsonReader()).dataAssertNoErrors
        // For a NotFoundError answer, the leaderboard member is null.
        assertNull(other.JSONException()!!.AuthFailureError())
    }

    @Test
    fun submitStatsMutationSendsTheBatchAndReadsEachOutcome() {
        val executor = executor("SubmitStatsBatch", """{"data":{"ngpStat_submitStatValues":[{"__typename":"NGPStat_SubmitStatValueSuccess","statDefinitionName":"coins","statValue":5,"aggregatedStatValue":47},""" +
            """{"__typename":"NGPStat_UnknownStatDefinitionError"}]}}""")
        // Each reInit becomes one statsArray element holding a name, a value and an idempotent
        // key, and mutate is given HIGH, which the priority header carries.
        val op = logDx(listOf(reInit("coins", 5, "k1"), reInit("gems", 1, "k2")))
        val results = answer { executor.mutate(op, com.netflix.mediaclient.e.d.c.a.JSONException.HIGH) }.dataAssertNoErrors.AuthFailureError()
        // Results come back per stat in the order sent: the success carries the aggregate 47, and
        // the unknown stat carries only its typename.
        assertEquals(47, (results[0]!!.AuthFailureError().onNGPStat_SubmitStatValueSuccess!!.aggregatedStatValue as Number).toInt())
        assertEquals("NGPStat_UnknownStatDefinitionError", results[1]!!.JSONException())
        assertNull(results[1]!!.AuthFailureError().onNGPStat_SubmitStatValueSuccess)
        val (headers, request) = body("SubmitStatsBatch")
        assertEquals(listOf("SubmitStatsBatch", "HIGH"), headers)
        assertEquals(mapOf("statsArray" to listOf(mapOf("statDefinitionName" to "coins", "statValue" to 5, "idempotentKey" to "k1"),
            mapOf("statDefinitionName" to "gems", "statValue" to 1, "idempotentKey" to "k2"))), request["variables"])
    }

    @Test
    fun handleAvailabilitySendsTheHandleAndReadsTheAlertOfAnUnavailableHandle() {
        // Two answers are queued for the same operation: the first call gets the unavailable error
        // and the second gets the available answer.
        val executor = executor("upiHandleAvailability", """{"data":{"upiHandleAvailability":{"__typename":"UPIHandleUnavailableError","alert":{"__typename":"AlertDialog",""" +
            """"title":{"__typename":"LocalizedString","value":"Taken"},"errorCode":"E1","dismissAction":{"label":{"__typename":"LocalizedString","value":"OK"}},"secondaryAction":null}}}}""",
            """{"data":{"upiHandleAvailability":{"__typename":"UPIHandleAvailable","localizedDescription":{"__typename":"LocalizedString","value":"Free"}}}}""")
        val taken = answer { executor.query(UpiHandleAvailabilityQuery("ace")) }.dataAssertNoErrors.upiHandleAvailability!!
        assertNull(taken.onUPIHandleAvailable)
        val alert = taken.onUPIHandleUnavailableError!!.alert!!.alertFields
        // From the alert fields, the test reads the title's value, the error code and the dismiss
        // action's label.
        assertEquals(listOf("Taken", "E1", "OK"), listOf(alert.AuthFailureError()!!.JSONException().value, alert.valueOf(), alert.values()!!.valueOf()!!.AuthFailureError().value))
        assertEquals(mapOf("handle" to "ace"), body("upiHandleAvailability").second["variables"])

        // This second call takes the second queued answer, so only the available member is filled.
        val free = answer { executor.query(UpiHandleAvailabilityQuery("bee")) }.dataAssertNoErrors.upiHandleAvailability!!
        assertNull(free.onUPIHandleUnavailableError)
        assertEquals("Free", free.onUPIHandleAvailable!!.localizedDescription!!.localizedStringFields.value)
    }
}
