/*
 * Checks the slot-fetch operation TimeoutError and the slot-delete operation ServerError. Their
 * variables are written into a map and canned answers are parsed through their own adapters. One
 * fetch also goes over HTTP: an ApolloClient posts it to a MockWebServer, and the recorded request
 * is read back for its operation name and variables.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Fetch-slot and delete-slot operations through their own variable writers and response adapters. */
class SlotOperationsTest {
    private fun reader(json: String) = Buffer().writeUtf8(json).jsonReader()

    @Suppress("UNCHECKED_CAST")
    private fun variables(op: Operation<*>) = MapJsonWriter().apply {
        beginObject(); op.serializeVariables(this, CustomScalarAdapters.Empty); endObject()
    }.root() as Map<String, Any?>

    /**
     * This shared snapshot member is used in the fetch, delete-conflict and HTTP answers, and its
     * id "snap-2" is what the tests read back.
     */
    private val snapshot = """{"__typename":"NGPProgress_Snapshot","id":"snap-2","directDownload":{"base64Data":"QUJD"}}"""

    @Test
    fun fetchSlotWritesVariablesAndReadsTheSlot() {
        val op = TimeoutError("slot-1")
        assertEquals(mapOf("slotName" to "slot-1"), variables(op))

        // The slot's __typename, snapshot id and payload are read through nested accessors, each
        // null-checked where the schema allows null.
        val data = op.parseJsonResponse(reader("""{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_Slot","slotClientId":"slot-1","currentSnapshot":$snapshot}}}""")).dataAssertNoErrors
        val slot = data.values()!!
        assertEquals("NGPProgress_Slot", slot.valueOf())
        assertEquals("snap-2", slot.AuthFailureError()!!.NetworkError().values().JSONException())
        assertEquals("QUJD", slot.AuthFailureError()!!.NetworkError().values().AuthFailureError()!!.JSONException())
    }

    @Test
    fun fetchSlotOfAnotherTypeHasNoSlotFields() {
        // A SlotNotFoundError keeps its __typename but leaves the slot member null.
        val data = TimeoutError("x").parseJsonResponse(reader("""{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_SlotNotFoundError"}}}""")).dataAssertNoErrors
        assertEquals("NGPProgress_SlotNotFoundError", data.values()!!.valueOf())
        assertNull(data.values()!!.AuthFailureError())
    }

    @Test
    fun graphQlErrorIsReportedAndDataAssertThrows() {
        // With null data and an errors array, parsing still succeeds and keeps the errors and
        // their extensions; only dataAssertNoErrors throws.
        val response = TimeoutError("x").parseJsonResponse(reader("""{"data":null,"errors":[{"message":"boom","extensions":{"errorType":"UNAVAILABLE"}}]}"""))
        assertTrue(response.hasErrors())
        assertEquals("UNAVAILABLE", response.errors!![0].extensions!!["errorType"])
        assertTrue(runCatching { response.dataAssertNoErrors }.exceptionOrNull() is ApolloException)
    }

    @Test
    fun deleteSlotWritesBothIdsAndReadsConflictOrSuccess() {
        val vars = variables(ServerError("slot-1", null))
        assertEquals("slot-1", vars["slotName"])
        // The null snapShotId is written as an explicit null key rather than left out.
        assertTrue(vars.containsKey("snapShotId") && vars["snapShotId"] == null)

        val op = ServerError("slot-1", "snap-1")
        // A conflict answer carries the server's current snapshot "snap-2" and no success member,
        // while a success answer carries the last snapshot id "snap-1" and no conflict member.
        val conflict = op.parseJsonResponse(reader("""{"data":{"ngpProgress_deleteSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":$snapshot}}}""")).dataAssertNoErrors.values()!!
        assertEquals("snap-2", conflict.values()!!.values()!!.values().JSONException())
        assertNull(conflict.valueOf())
        val success = op.parseJsonResponse(reader("""{"data":{"ngpProgress_deleteSlot":{"__typename":"NGPProgress_DeleteSlotSuccess","slotClientId":"slot-1","lastSnapshotId":"snap-1"}}}""")).dataAssertNoErrors.values()!!
        assertEquals("snap-1", success.valueOf()!!.JSONException())
        assertNull(success.values())
    }

    @Test
    fun fetchSlotGoesOverHttpWithApollo() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_Slot","slotClientId":"s","currentSnapshot":$snapshot}}}"""))
            // This is a plain ApolloClient pointed at the local server's /graphql path.
            val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
            val data = runBlocking { client.query(TimeoutError("s")).execute() }.dataAssertNoErrors
            assertEquals("s", data.values()!!.AuthFailureError()!!.AuthFailureError())
            // takeRequest returns the recorded request, whose JSON body names the operation
            // NgpProgressGetSlot and carries only slotName.
            val body = AnyAdapter.fromJson(server.takeRequest().body.jsonReader(), CustomScalarAdapters.Empty) as Map<*, *>
            assertEquals("NgpProgressGetSlot", body["operationName"])
            assertEquals(mapOf("slotName" to "s"), body["variables"])
        }
    }
}
