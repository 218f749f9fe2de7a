package com.netflix.nfgsdk.internal

import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import java.io.Closeable
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.robolectric.RuntimeEnvironment

/**
 * What the features get from the program: the SDK with its platform and client context, and the
 * user agent the platform hands on (its profile a stand-in: no sign-in), whose GraphQL executor is
 * the program's user agent's over the real transport ([TestPlatform.startAgents]; the test class
 * needs `@Config(shadows = [ShadowMslClientLoader::class])`), answered by a local server per
 * operation name. An operation without an answer left is cut off after its request, as the
 * transport is when the network fails.
 */
class FeatureFakes(var profileGuid: String? = "p1", private val initialized: Boolean = true) : Closeable {
    private val server = MockWebServer()
    private val executor = if (!initialized) null else TestPlatform.startAgents(server).values().valueOf(UserAgent::class.java).getGraphQlRepository()
        .also { TestPlatform.otherwise(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)) }
    private val started = TestPlatform.sent().size
    /** Names of the operations the server received since the start, in order. */
    val sent: List<String> get() = if (!initialized) emptyList() else TestPlatform.sent().drop(started).mapNotNull { it.getHeader("X-APOLLO-OPERATION-NAME") }
    var profile: UserProfile? = null
    /** The listeners the features added to the user agent. */
    val listeners = mutableListOf<UserStatusListener>()

    fun answer(operation: String, json: String) = answer(operation, MockResponse().setBody(json))
    fun answer(operation: String, response: MockResponse) = TestPlatform.answer(operation, response)

    fun profile(ucid: String?, handle: String?) {
        profile = proxy { m, _ -> when (m.name) { "getUcid" -> ucid; "getFullHandle" -> handle; else -> default(m) } }
    }

    val userAgent: UserAgent = proxy { m, args ->
        when (m.name) {
            "getCurrentProfileGuid" -> profileGuid
            "getCurrentProfile" -> profile
            "getGraphQlRepository" -> executor
            "addListener" -> listeners.add(args!![0] as UserStatusListener).let { null }
            else -> default(m)
        }
    }

    private val platform: NetflixPlatform = proxy { m, args ->
        if (m.name == "AuthFailureError" && initialized) {
            (args!![0] as com.netflix.mediaclient.service.Request.ResourceLocationType).onInitialized(userAgent)
        }
        default(m)
    }

    private val clientContext: PlatformClientContext = proxy { m, _ ->
        if (m.name == "getContext") RuntimeEnvironment.getApplication() else default(m)
    }

    val sdk: Request.ResourceLocationType = proxy { m, _ ->
        when (m.name) {
            "getPlatform" -> platform
            "getAppContext" -> clientContext
            else -> default(m)
        }
    }

    override fun close() {
        if (initialized) TestPlatform.stop()
        server.shutdown()
    }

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
            TestPlatform.await { result != null }
            return result!!
        }

        /** Runs the main looper until [done]. */
        fun eventually(done: () -> Boolean) = TestPlatform.await(done)
    }
}
