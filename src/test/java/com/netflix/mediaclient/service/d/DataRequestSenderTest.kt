package com.netflix.mediaclient.service.d

import android.os.Looper
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.AgentManager
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.util.logEx
import com.netflix.msl.client.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.getLogTag
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.netflix.mediaclient.android.app.JSONException as Statuses
import com.netflix.mediaclient.service.configuration.b.values as ConfigurationData

/**
 * GraphQL operations through the network agent: the HTTP engine hands each one to the sender as an
 * MSL request, the volley queue answers it through the MSL client, the answer goes back to Apollo.
 * The MSL client is an encoded class reference, so the MSL agent is given one that answers here.
 */
@RunWith(RobolectricTestRunner::class)
class DataRequestSenderTest {
    private val context = TestPlatform.context()
    private val sender = DataRequestSender(context, arrayOf(), com.netflix.mediaclient.net.valueOf(RuntimeEnvironment.getApplication()))
    private val msl = com.netflix.mediaclient.service.msl.valueOf(context, ConfigurationData(), arrayOf("config"))
    private val sent = mutableListOf<JSONObject>()

    private fun start(answer: (JSONObject) -> String) {
        System.setProperty(ConfigurationData.ENDPOINT_PROPERTY, "http://localhost/graphql")
        val config = com.netflix.mediaclient.service.configuration.valueOf(context, arrayOf("network"), ConfigurationData())
        val registry = AgentManager(context, arrayOf(sender, config, msl))
        listOf(sender, config, msl).forEach { it.JSONException(registry) }
        sender.ParseError()
        msl.javaClass.getDeclaredField("mslClient").apply { isAccessible = true }.set(msl,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NoConnectionError::class.java)) { _, method, args ->
                check(method.name == "valueOf" && args.size == 5) { method.name }
                val body = JSONObject(String(args[0] as ByteArray)).also { sent += it }
                logEx().apply { JSONException = answer(body).toByteArray(); NetworkError = mapOf() }
            })
    }

    private fun <T> await(future: CompletableFuture<T>): T {
        for (i in 0 until 1000) {
            if (future.isDone) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return future.getNow(null)
    }

    @After
    fun clearEndpoint() {
        System.clearProperty(ConfigurationData.ENDPOINT_PROPERTY)
    }

    @Test
    fun operationWaitsForTheMslAgentThenItsAnswerComesBackTyped() {
        start { """{"data":{"ngpSdkConfig":{"isFilipinoSupportDisabled":true}}}""" }
        val call = GlobalScope.future { sender.NetworkError().values(getLogTag()) }
        Thread.sleep(200)
        assertTrue(sent.isEmpty())

        msl.NetworkError(Statuses.valueOf)
        assertEquals(true, await(call).dataAssertNoErrors.NetworkError().valueOf())
        assertEquals("NgpSdkConfig", sent.single().getString("operationName"))
    }

    @Test
    fun failedMslExchangeReachesTheCallerAsNetworkErrorAndOtherRequestsAreRefused() {
        start { throw IOException("no route") }
        msl.NetworkError(Statuses.valueOf)
        val call = GlobalScope.future { runCatching { sender.NetworkError().values(getLogTag()) }.exceptionOrNull() }
        assertTrue(await(call) is ApolloNetworkException)

        assertFalse(sender.JSONException(null as com.netflix.mediaclient.c.JSONException?))
        assertThrows(IllegalStateException::class.java) { sender.JSONException(object : com.netflix.mediaclient.c.JSONException {}) }
    }
}
