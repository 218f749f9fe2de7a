package com.netflix.mediaclient.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry
import com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError as Profile
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.d.values as GraphQlExecutor
import com.netflix.mediaclient.net.SimpleUrlConnection
import com.netflix.mediaclient.service.configuration.b.values as ConfigurationData
import com.netflix.mediaclient.util.logEx
import com.netflix.msl.client.NoConnectionError as MslClient
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import com.netflix.mediaclient.android.app.JSONException as Statuses

/** A profile of the project's own profile class, read from the JSON its user store keeps. */
fun profile(guid: String, name: String, pinLocked: Boolean = false): UserProfile =
    Profile(JSONObject().put("guid", guid).put("name", name).put("isPinLocked", pinLocked))

/**
 * Stand-in of the user agent (the real one signs in and selects profiles over the message-security
 * layer, whose client is an encoded reference): an account with [profiles], whose locked profiles
 * take the PIN 1234, whose sign-in answers [loginStatus], and whose GraphQL client is [graphQl].
 */
class StandInUserAgent(context: PlatformClientContext, private vararg val profiles: UserProfile) :
    NetworkError(context, null), UserAgent {
    var loggedIn = false
    var current: UserProfile? = null
    var graphQl: GraphQlExecutor? = null
    var loginStatus: Status = Statuses.valueOf
    val logins = mutableListOf<LoginParams>()
    val selections = mutableListOf<String>()
    private val listeners = mutableSetOf<UserStatusListener>()

    override fun doInit() = this.setStatus(Statuses.valueOf)
    override fun AuthFailureError(): String = UserAgent.NAME
    override fun getGraphQlRepository(): GraphQlExecutor = graphQl!!
    override fun isUserLoggedIn() = loggedIn
    override fun getAllProfiles(): Array<UserProfile> = arrayOf(*profiles)
    override fun getCurrentProfile() = current
    override fun getCurrentProfileGuid() = current?.profileGuid
    override fun loginUser(loginParams: LoginParams, callback: UserAgentCallback) {
        logins += loginParams
        loggedIn = loginStatus.valueOf()
        callback.onLoginComplete(loginStatus, "user", null)
    }
    override fun selectProfile(guid: String, pin: String, callback: UserAgentCallback) {
        val picked = profiles.first { it.profileGuid == guid }
        if (picked.isProfilePinLocked && pin != "1234") return callback.onProfileChangeComplete(Statuses.logWx, guid, null)
        selections += guid
        current = picked
        callback.onProfileChangeComplete(Statuses.valueOf, guid, picked.profileName)
    }
    override fun refreshProfiles(callback: UserAgentCallback?) { callback?.AuthFailureError(Statuses.valueOf) }
    override fun logoutUser(callback: UserAgentCallback) {
        loggedIn = false
        callback.AuthFailureError(Statuses.valueOf, null)
    }
    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) = callback.onLoginConfigFail(Statuses.NetworkError)
    override fun addListener(listener: UserStatusListener) { listeners += listener }
    override fun removeListener(listener: UserStatusListener) { listeners -= listener }
    override fun getUserState() = if (loggedIn) UserAgent.UserState.SignedIn else UserAgent.UserState.NotSignedIn
    override fun isCurrentProfileActivated() = current != null
    override fun getCurrentAppLanguage() = "en"
    override fun clearAllCookies() {}
    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry? = null
    override fun getMSLUserCredentialRegistry(guid: String?): MSLUserCredentialRegistry? = null
    @Deprecated("") override fun getUserCredentialRegistry(): UserCredentialRegistry? = null
    @Deprecated("") override fun getUserCredentialRegistry(guid: String?): UserCredentialRegistry? = null
    override fun onGamerAccessTokenRenewed(token: String?) {}
    override fun oneTimeDeleteUserData() = false
    override fun performSharedLogoutCheck(callback: UserAgent.SharedLogoutCheckCallback) = callback.onSharedLogoutCheckDone(false)
    override fun requestMslLogout() {}
    override fun requestNgpAccessLogout(reason: UserAgent.LogoutReason?) {}
    override fun requestSharedLogout() {}
    override fun startSsoFlow() {}
}

private val unsupported = Proxy.newProxyInstance(MslClient::class.java.classLoader, arrayOf(MslClient::class.java)) { _, m, _ ->
    throw UnsupportedOperationException(m.name) } as MslClient

/**
 * Test double of the MSL client (the class that msl/client/ServerError loads by an encoded reference):
 * posts each payload with the headers it is given to the request's URL, or else to the configured
 * endpoint (a MockWebServer), through the program's SimpleUrlConnection and returns the server's
 * answer. It holds a user's tokens once a message went out for that user, as the client does.
 */
class MslClientDouble(private val config: ConfigurationData) : MslClient by unsupported {
    private val users = Collections.synchronizedSet(mutableSetOf<String>())

    override fun valueOf(payload: ByteArray, headers: Map<String, String>, userId: String?, userAuthData: com.netflix.msl.i.NetworkError?, extras: List<Any>?) =
        NetworkError(config.endpoint, payload, headers, userId, userAuthData, false, null, extras, false, false)

    override fun NetworkError(url: String, payload: ByteArray, headers: Map<String, String>, userId: String?, userAuthData: com.netflix.msl.i.NetworkError?,
        nonReplayable: Boolean?, debugContext: Any?, extras: List<Any>?, sendEntityauthdata: Boolean, restrictToRenewal: Boolean): logEx {
        userId?.let(users::add)
        val connection = SimpleUrlConnection(url, headers, null)
        connection.outputStream.use { it.write(payload) }
        return logEx(connection.inputStream.readBytes(), connection.headers)
    }

    override fun valueOf(key: String, value: String?) = if (value == null) key in users else users.remove(key) && users.add(value)
    override fun Request() = users.clear()
}

/** Whether the path or GraphQL document of a message (`path body`) names [operation]. */
private fun String.names(operation: String) = Regex("(query |mutation |/)$operation\\b").containsMatchIn(this)

/** The server's side of [TestPlatform.startAgents]: answers by operation, keeps what it was sent. */
private class Answers : Dispatcher() {
    val queues = ConcurrentHashMap<String, ConcurrentLinkedQueue<MockResponse>>()
    val sent = CopyOnWriteArrayList<Pair<String, RecordedRequest>>()
    var otherwise: MockResponse = MockResponse().setBody("{}")

    override fun dispatch(request: RecordedRequest): MockResponse {
        val text = request.path + " " + request.body.clone().readUtf8()
        sent += text to request
        return queues.entries.firstOrNull { text.names(it.key) }?.value?.poll() ?: otherwise
    }
}

/** Robolectric shadow of the MSL client's loader: the MSL agent gets an [MslClientDouble]. */
@Implements(com.netflix.msl.client.ServerError::class)
class ShadowMslClientLoader {
    companion object {
        @JvmStatic @Implementation
        fun JSONException(config: com.netflix.msl.client.d.values, handler: com.netflix.msl.client.d.ParseError): MslClient =
            MslClientDouble(config as ConfigurationData)
    }
}

/**
 * The platform the screens reach through NetflixPlatformProvider: the project's configuration
 * agent and user manager over [StandInUserAgent]. The factory can't build it (its seventh agent is
 * an encoded class reference), so it is put in the provider's field.
 */
object TestPlatform {
    private val field = NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }
    private val opened = mutableListOf<ActivityController<*>>()

    /** Builds and shows the screen of [intent]; stop() destroys it, so the SDK's UI counts as hidden again. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @JvmOverloads
    fun context(ui: SdkUiApi? = null) = object : PlatformClientContext {
        override fun getUniqueId() = "test-id"
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun getCreatedAtMillis() = 0L
        override fun getGson() = Gson()
        override fun getSdkUi(): SdkUiApi? = ui
    }

    /** Starts the platform over [userAgent] and waits until every agent is ready. */
    fun start(userAgent: StandInUserAgent): NetflixPlatform {
        val context = userAgent.getClientContext()
        val platform = NetflixPlatformImpl(context, arrayOf(
            com.netflix.mediaclient.service.configuration.valueOf(context, null, com.netflix.mediaclient.service.configuration.b.values()),
            userAgent,
            com.netflix.mediaclient.service.user.`Request$ResourceLocationType`(context, arrayOf(UserAgent.NAME))), null)
        platform.JSONException()
        await { platform.NetworkError() }
        field.set(NetflixPlatformProvider.INSTANCE, platform)
        return platform
    }

    private var answers = Answers()

    /**
     * Starts the factory's agents (less its encoded seventh agent) under NetflixPlatformImpl with the
     * configuration's endpoint at [server]: the real DataRequestSender, volley queue, MslHttpStack and
     * MSL agent, whose client is an [MslClientDouble] (the test class needs
     * `@Config(shadows = [ShadowMslClientLoader::class])`); the screens are [ui]. The server answers as
     * [answer] sets; it returns once the user agent has started and the start's SDK-config query went out.
     */
    @JvmOverloads
    fun startAgents(server: MockWebServer, ui: SdkUiApi? = null): NetflixPlatform {
        serve(server)
        val context = context(ui)
        val app = context.getContext()
        val data = ConfigurationData()
        val user = com.netflix.mediaclient.service.user.UserAgentImpl(context, arrayOf("msl"))
        val platform = NetflixPlatformImpl(context, arrayOf(
            com.netflix.mediaclient.service.b.NoConnectionError(context, com.netflix.mediaclient.service.b.values.valueOf(app), arrayOf()),
            com.netflix.mediaclient.service.d.DataRequestSender(context, arrayOf(), com.netflix.mediaclient.net.valueOf(app)),
            com.netflix.mediaclient.service.configuration.valueOf(context, arrayOf("network"), data),
            logVx(context, arrayOf("user")),
            com.netflix.mediaclient.service.msl.valueOf(context, data, arrayOf("config")),
            user,
            com.netflix.mediaclient.service.user.`Request$ResourceLocationType`(context, arrayOf("user"))), null)
        platform.JSONException()
        await { user.Request() && sent("NgpSdkConfig").isNotEmpty() }
        field.set(NetflixPlatformProvider.INSTANCE, platform)
        return platform
    }

    /** Sets the configuration's endpoint (nfgsdk.endpoint) to [server], which answers as [answer] sets. */
    fun serve(server: MockWebServer) {
        answers = Answers().also { server.dispatcher = it }
        System.setProperty(ConfigurationData.ENDPOINT_PROPERTY, server.url("/nfgsdk").toString())
    }

    /**
     * The server's next answers to the messages of [operation]: the GraphQL operation the document
     * names (`query|mutation <operation>`), or a part of the path (`masterConfig`). Every other
     * message, and one whose answers are used up, is answered `{}` or as [otherwise] sets.
     */
    fun answer(operation: String, vararg responses: MockResponse) {
        answers.queues.getOrPut(operation) { ConcurrentLinkedQueue() }.addAll(responses)
    }

    /** The answer to messages without answers of their own from now on. */
    fun otherwise(response: MockResponse) { answers.otherwise = response }

    /** The messages that reached the server since the start, in order. */
    fun sent(): List<RecordedRequest> = answers.sent.map { it.second }

    /** The messages of [operation] that reached the server since the start, in order. */
    fun sent(operation: String): List<RecordedRequest> = answers.sent.filter { it.first.names(operation) }.map { it.second }

    /** Runs the main looper until [done] (agents and coroutines answer on other threads). */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        check(done()) { "timed out" }
    }

    /** Destroys the screens opened, drops the provider's platform and the logging agent's sink, and ends its agent thread. */
    fun stop() {
        com.netflix.cl.Logger.sink = null
        opened.forEach { it.close() }
        opened.clear()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        (field.get(NetflixPlatformProvider.INSTANCE) as NetflixPlatform?)?.values()?.getHandlerThread()?.quit()
        field.set(NetflixPlatformProvider.INSTANCE, null)
        System.clearProperty(ConfigurationData.ENDPOINT_PROPERTY)
    }
}
