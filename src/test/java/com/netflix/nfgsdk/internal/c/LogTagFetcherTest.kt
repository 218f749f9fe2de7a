/*
 * Starts the test platform's agents against a local server and takes the user agent's GraphQL
 * executor. Two answers are queued for NgpSdkConfig: one with data, then one with only an error.
 * Each fetch runs fetchLogTag in a GlobalScope future wrapped in runCatching, and
 * TestPlatform.await pumps until that future is done. The first fetch reads true from the config;
 * the second fails with an ApolloException.
 */
package com.netflix.nfgsdk.internal.c

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.service.ShadowMslClientLoader
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK-config fetch through the GraphQL executor of the program's user agent, over the MSL transport to a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMslClientLoader::class])
class LogTagFetcherTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        TestPlatform.stop()
        server.shutdown()
    }

    @Test
    fun fetchReadsTheConfigAndAGraphQlErrorFailsTheFetch() {
        val executor = TestPlatform.startAgents(server).values().valueOf(UserAgent::class.java).getGraphQlRepository()
        TestPlatform.answer("NgpSdkConfig", MockResponse().setBody("""{"data":{"ngpSdkConfig":{"isFilipinoSupportDisabled":true}}}"""),
            MockResponse().setBody("""{"data":null,"errors":[{"message":"down"}]}"""))
        // get() is called only after await reports the future done, so it returns at once with the
        // caught result.
        val fetch = { GlobalScope.future { runCatching { LogTagFetcher(executor).fetchLogTag() } }.also { f -> TestPlatform.await { f.isDone } }.get() }

        assertEquals(true, fetch().getOrThrow().valueOf())
        assertTrue(fetch().exceptionOrNull() is ApolloException)
    }
}
