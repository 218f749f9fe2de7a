package com.netflix.nfgsdk.internal.c

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.netflix.mediaclient.e.a.e.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.d.a.NetworkError
import com.netflix.nfgsdk.internal.graphql.e.valueOf
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK-config fetch through the project's GraphQL executor, against a local server. */
@RunWith(RobolectricTestRunner::class)
class LogTagFetcherTest {
    @Test
    fun fetchReadsTheConfigAndAGraphQlErrorFailsTheFetch() = MockWebServer().use { server ->
        val executor = valueOf(AuthFailureError(object : NetworkError {
            override fun AuthFailureError() = false
            override fun JSONException() = DefaultHttpEngine()
            override fun NetworkError() = null
            override fun valueOf() = server.url("/graphql").toString()
        }), Observable.never())
        server.enqueue(MockResponse().setBody("""{"data":{"ngpSdkConfig":{"isFilipinoSupportDisabled":true}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":null,"errors":[{"message":"down"}]}"""))

        assertEquals(true, runBlocking { LogTagFetcher(executor).fetchLogTag() }.valueOf())
        assertTrue(runCatching { runBlocking { LogTagFetcher(executor).fetchLogTag() } }.exceptionOrNull() is ApolloException)
    }
}
