package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.netflix.mediaclient.e.a.e.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.d.a.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.JSONException
import com.netflix.nfgsdk.internal.graphql.data.ParseError
import com.netflix.nfgsdk.internal.graphql.data.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.logDx
import com.netflix.nfgsdk.internal.graphql.data.c.reInit
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.netflix.nfgsdk.internal.graphql.data.NetworkError as AggregatedStatQuery

/** Operations sent through the project's Apollo client setup (config -> client -> executor) to a local server. */
@RunWith(RobolectricTestRunner::class)
class GraphQLClientTest {
    private fun executor(server: MockWebServer): com.netflix.nfgsdk.internal.graphql.d.values =
        valueOf(AuthFailureError(object : NetworkError {
            override fun AuthFailureError() = false
            override fun JSONException() = DefaultHttpEngine()
            override fun NetworkError() = null
            override fun valueOf() = server.url("/graphql").toString()
        }), Observable.never())

    private fun body(server: MockWebServer) = server.takeRequest().let {
        it.getHeader("X-Netflix-Internal-Volley-Priority") to
            AnyAdapter.fromJson(it.body.jsonReader(), CustomScalarAdapters.Empty) as Map<*, *>
    }

    @Test
    fun aggregatedStatQuerySendsVariablesAndReadsTheSuccess() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess","statDefinitionName":"coins","aggregatedStatValue":42}}}"""))
        val data = runBlocking { executor(server).values(AggregatedStatQuery("coins")) }.dataAssertNoErrors
        val item = data.valueOf()!!
        assertEquals("NGPStat_StatValueSuccess", item.AuthFailureError())
        assertEquals("coins", item.NetworkError().JSONException()!!.valueOf())
        assertEquals(42, (item.NetworkError().JSONException()!!.JSONException() as Number).toInt())
        val (priority, request) = body(server)
        assertEquals("NORMAL", priority)
        assertEquals("GetAggregatedStatValue", request["operationName"])
        assertEquals(mapOf("aggregatedStatName" to "coins"), request["variables"])
    }

    @Test
    fun unknownStatIsATypedOutcomeWithoutSuccessFields() {
        val data = AggregatedStatQuery("nope").parseJsonResponse(Buffer().writeUtf8(
            """{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_UnknownStatDefinitionError"}}}""").jsonReader()).dataAssertNoErrors
        val outcome = data.valueOf()!!.NetworkError()
        assertEquals("NGPStat_UnknownStatDefinitionError", outcome.__typename)
        assertNull(outcome.JSONException())
        assertEquals("NGPStat_UnknownStatDefinitionError", outcome.onNGPStat_UnknownStatDefinitionError!!.__typename)
    }

    @Test
    fun graphQlErrorComesBackThroughTheClientAndDataAssertThrows() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"data":null,"errors":[{"message":"down","extensions":{"errorType":"UNAVAILABLE"}}]}"""))
        val response = runBlocking { executor(server).values(getLogTag()) }
        assertEquals("UNAVAILABLE", response.errors!!.single().extensions!!["errorType"])
        assertTrue(runCatching { response.dataAssertNoErrors }.exceptionOrNull() is ApolloException)
        assertEquals("NgpSdkConfig", body(server).second["operationName"])
    }

    @Test
    fun sdkConfigAndSlotIdsParseThroughTheirAdapters() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"data":{"ngpSdkConfig":{"isFilipinoSupportDisabled":true}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"ngpProgress_slots":[{"slotClientId":"a","currentSnapshot":{"id":"s1"}},{"slotClientId":"b","currentSnapshot":{"id":"s2"}}]}}"""))
        val executor = executor(server)
        assertEquals(true, runBlocking { executor.values(getLogTag()) }.dataAssertNoErrors.NetworkError().valueOf())
        val slots = runBlocking { executor.values(ParseError()) }.dataAssertNoErrors.values()
        assertEquals(listOf("a" to "s1", "b" to "s2"), slots.map { it.AuthFailureError() to it.NetworkError().values() })
    }

    @Test
    fun currentPlayerEntryReadsTheEntryThroughTheFragments() {
        val data = JSONException("weekly").parseJsonResponse(Buffer().writeUtf8(
            """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"weekly","currentPlayerEntry":{"__typename":"NGPLeaderboard_Entry","position":3,"rank":2,"statValue":900,""" +
            """"player":{"__typename":"NGPPlayer","id":"p1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ace#1"}}}}}}}""").jsonReader()).dataAssertNoErrors
        val board = data.JSONException()!!.AuthFailureError()!!
        assertEquals("weekly", board.JSONException())
        val entry = board.NetworkError()!!.JSONException()!!
        assertEquals(3, entry.position)
        assertEquals("ace#1", entry.player.publicUser.publicIdentity!!.handle!!.fullHandle)
        val other = JSONException("x").parseJsonResponse(Buffer().writeUtf8(
            """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard_NotFoundError"}}}""").jsonReader()).dataAssertNoErrors
        assertNull(other.JSONException()!!.AuthFailureError())
    }

    @Test
    fun submitStatsMutationSendsTheBatchAndReadsEachOutcome() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"data":{"ngpStat_submitStatValues":[{"__typename":"NGPStat_SubmitStatValueSuccess","statDefinitionName":"coins","statValue":5,"aggregatedStatValue":47},""" +
            """{"__typename":"NGPStat_UnknownStatDefinitionError"}]}}"""))
        val op = logDx(listOf(reInit("coins", 5, "k1"), reInit("gems", 1, "k2")))
        val results = runBlocking { executor(server).AuthFailureError(op, com.netflix.mediaclient.e.d.c.a.JSONException.HIGH) }.dataAssertNoErrors.AuthFailureError()
        assertEquals(47, (results[0]!!.AuthFailureError().onNGPStat_SubmitStatValueSuccess!!.aggregatedStatValue as Number).toInt())
        assertEquals("NGPStat_UnknownStatDefinitionError", results[1]!!.JSONException())
        assertNull(results[1]!!.AuthFailureError().onNGPStat_SubmitStatValueSuccess)
        val (priority, request) = body(server)
        assertEquals("HIGH", priority)
        assertEquals(mapOf("statsArray" to listOf(mapOf("statDefinitionName" to "coins", "statValue" to 5, "idempotentKey" to "k1"),
            mapOf("statDefinitionName" to "gems", "statValue" to 1, "idempotentKey" to "k2"))), request["variables"])
    }
}
