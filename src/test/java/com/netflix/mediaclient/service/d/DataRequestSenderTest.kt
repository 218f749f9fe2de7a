/*
 * Wires a DataRequestSender, a configuration agent and an MSL agent into one AgentManager with a
 * MockWebServer behind them. Before each test it initialises the sender and starts the
 * configuration agent, but leaves the MSL agent for each test to start itself. The first test
 * checks that a GraphQL query made before the MSL agent is ready reaches the server only after it
 * starts, and that the earlier configuration load then completes too. The second test checks that
 * an HTTP 500 reaches the caller as ApolloNetworkException, and how accept treats a null and a
 * non-null argument.
 */
package com.netflix.mediaclient.service.d

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentManager
import com.netflix.mediaclient.service.ShadowMslClientLoader
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.nfgsdk.internal.graphql.data.getLogTag
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.netflix.mediaclient.service.configuration.b.values as ConfigurationData

/**
 * MSL requests through the network agent: held until the MSL agent is ready, then sent through the
 * volley queue, MslHttpStack and the MSL client (an encoded class reference, here the test double
 * that posts to a local server); GraphQL operations go out this way through the HTTP engine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMslClientLoader::class])
class DataRequestSenderTest {
    private val server = MockWebServer()
    private val context = TestPlatform.context()
    private lateinit var sender: DataRequestSender
    private lateinit var config: com.netflix.mediaclient.service.configuration.valueOf
    private lateinit var msl: com.netflix.mediaclient.service.msl.valueOf

    @Before
    fun start() {
        TestPlatform.serve(server)
        // One data object is handed to both the configuration agent and the MSL agent, so they
        // read the same values.
        val data = ConfigurationData()
        sender = DataRequestSender(context, arrayOf(), com.netflix.mediaclient.net.valueOf(RuntimeEnvironment.getApplication()))
        config = com.netflix.mediaclient.service.configuration.valueOf(context, arrayOf("network"), data)
        msl = com.netflix.mediaclient.service.msl.valueOf(context, data, arrayOf("config"))
        // The registry lists all three agents, and each agent gets this same registry, so they can
        // reach one another through it.
        val registry = AgentManager(context, arrayOf(sender, config, msl))
        listOf(sender, config, msl).forEach { it.setAgentRegistry(registry) }
        // The sender is only initialised and the configuration agent is started and awaited, while
        // the MSL agent stays unstarted so tests can see requests being held.
        sender.doInit()
        start(config)
    }

    @After
    fun stop() {
        TestPlatform.stop()
        server.shutdown()
    }

    /** Starts [agent] as the platform does (on its own thread) and waits until it is ready. */
    private fun start(agent: com.netflix.mediaclient.service.NetworkError) {
        // The cast gives null a type, so the call resolves to the NetworkError overload that takes
        // that parameter type.
        agent.NetworkError(null as com.netflix.mediaclient.service.values?)
        // The call above can return before the agent is ready, so this polls Request() until it is
        // true.
        TestPlatform.await { agent.Request() }
    }

    private fun <T> await(future: CompletableFuture<T>): T {
        TestPlatform.await { future.isDone }
        // This line is reached only after isDone is true, so getNow returns the result; a future
        // that failed would make getNow throw instead.
        return future.getNow(null)
    }

    @Test
    fun requestsWaitForTheMslAgentAndOneThatSetsItsUrlLateHoldsNoneBack() {
        TestPlatform.answer("masterConfig", MockResponse().setBody("""{"ngpConfig":{}}"""))
        TestPlatform.answer("NgpSdkConfig", MockResponse().setBody("""{"data":{"ngpSdkConfig":{"isFilipinoSupportDisabled":true}}}"""))
        var loaded: Status? = null
        // loaded stays null until this callback runs with the configuration load's status.
        config.AuthFailureError(com.netflix.mediaclient.service.user.NullMslUserCredentialRegistry(), false) { _, status -> loaded = status }
        // GlobalScope.future runs the suspending query on a coroutine and exposes it as a
        // CompletableFuture the test can poll.
        val call = GlobalScope.future { sender.getGraphQlRepository().query(getLogTag()) }
        Thread.sleep(200)
        // A requestCount of 0 after 200 ms shows that both the configuration load and the query
        // are held while the MSL agent is not started.
        assertEquals(0, server.requestCount)

        // Starting the MSL agent releases both held requests. The query's answer carries the flag
        // from the NgpSdkConfig body, the configuration callback reports success, and masterConfig
        // was sent exactly once.
        start(msl)
        assertEquals(true, await(call).dataAssertNoErrors.NetworkError().valueOf())
        TestPlatform.await { loaded != null }
        assertTrue(loaded!!.valueOf())
        assertEquals(1, TestPlatform.sent("masterConfig").size)
    }

    @Test
    fun serverErrorReachesTheCallerAsNetworkErrorAndOtherRequestsAreRefused() {
        start(msl)
        TestPlatform.answer("NgpSdkConfig", MockResponse().setResponseCode(500))
        // runCatching turns the query's failure into the future's value, so await returns the
        // exception instead of throwing it.
        val call = GlobalScope.future { runCatching { sender.getGraphQlRepository().query(getLogTag()) }.exceptionOrNull() }
        assertTrue(await(call) is ApolloNetworkException)

        // accept returns false for null but throws IllegalStateException for any other value of
        // that type.
        assertFalse(sender.accept(null as com.netflix.mediaclient.c.JSONException?))
        assertThrows(IllegalStateException::class.java) { sender.accept(object : com.netflix.mediaclient.c.JSONException {}) }
    }
}
