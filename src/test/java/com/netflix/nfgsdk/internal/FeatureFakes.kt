package com.netflix.nfgsdk.internal

import android.os.Looper
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.netflix.mediaclient.e.a.e.AuthFailureError as ApolloClientSetup
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.d.a.NetworkError as GraphQlConfig
import com.netflix.nfgsdk.internal.graphql.e.valueOf as GraphQlExecutor
import io.reactivex.Observable
import java.io.Closeable
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the features get from the program: the SDK with its platform and client context, and the
 * user agent the platform hands on, whose GraphQL executor (the project's Apollo client setup) is
 * answered by a local server, per operation name. An operation without an answer is cut off after
 * its request, as the transport is when the network fails.
 */
class FeatureFakes(var profileGuid: String? = "p1", private val initialized: Boolean = true) : Closeable {
    private val answers = ConcurrentHashMap<String, MockResponse>()
    /** Names of the operations the server received, in order. */
    val sent = CopyOnWriteArrayList<String>()
    var profile: UserProfile? = null

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val name = JSONObject(request.body.readUtf8()).getString("operationName")
                sent += name
                return answers[name] ?: MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
            }
        }
    }

    fun answer(operation: String, json: String) = answers.put(operation, MockResponse().setBody(json))
    fun answer(operation: String, response: MockResponse) = answers.put(operation, response)
    fun forget(operation: String) = answers.remove(operation)

    fun profile(ucid: String?, handle: String?) {
        profile = proxy { m, _ -> when (m.name) { "getUcid" -> ucid; "getFullHandle" -> handle; else -> default(m) } }
    }

    private val executor = GraphQlExecutor(ApolloClientSetup(object : GraphQlConfig {
        override fun AuthFailureError() = false
        override fun JSONException() = DefaultHttpEngine()
        override fun NetworkError() = null
        override fun valueOf() = server.url("/graphql").toString()
    }), Observable.never())

    val userAgent: UserAgent = proxy { m, _ ->
        when (m.name) {
            "getCurrentProfileGuid" -> profileGuid
            "getCurrentProfile" -> profile
            "NetworkError" -> executor
            else -> default(m)
        }
    }

    private val platform: NetflixPlatform = proxy { m, args ->
        if (m.name == "AuthFailureError" && initialized) {
            (args!![0] as com.netflix.mediaclient.service.Request.ResourceLocationType).values(userAgent)
        }
        default(m)
    }

    private val clientContext: PlatformClientContext = proxy { m, _ ->
        if (m.name == "valueOf") RuntimeEnvironment.getApplication() else default(m)
    }

    val sdk: Request.ResourceLocationType = proxy { m, _ ->
        when (m.name) {
            "values" -> platform
            "valueOf" -> clientContext
            else -> default(m)
        }
    }

    override fun close() = server.shutdown()

    companion object {
        private inline fun <reified T> proxy(crossinline answer: (Method, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m, args) } as T

        private fun default(m: Method): Any? = when (m.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            else -> null
        }

        /** Runs the main looper until the callback that [start] was given has been answered. */
        fun <T : Any> awaitMain(start: ((T) -> Unit) -> Unit): T {
            var result: T? = null
            start { result = it }
            val end = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return result ?: throw AssertionError("no callback on the main thread")
        }

        /** Waits up to 10 s for [done]. */
        fun eventually(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) Thread.sleep(10)
        }
    }
}
