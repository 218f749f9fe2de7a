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
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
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

    override fun ParseError() = this.NetworkError(Statuses.valueOf)
    override fun AuthFailureError(): String = UserAgent.NAME
    override fun NetworkError(): GraphQlExecutor = graphQl!!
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

    fun context() = object : PlatformClientContext {
        override fun getUniqueId() = "test-id"
        override fun valueOf(): Context = RuntimeEnvironment.getApplication()
        override fun getCreatedAtMillis() = 0L
        override fun JSONException() = Gson()
        override fun AuthFailureError(): SdkUiApi? = null
    }

    /** Starts the platform over [userAgent] and waits until every agent is ready. */
    fun start(userAgent: StandInUserAgent): NetflixPlatform {
        val context = userAgent.JSONException()
        val platform = NetflixPlatformImpl(context, arrayOf(
            com.netflix.mediaclient.service.configuration.valueOf(context, null, com.netflix.mediaclient.service.configuration.b.values()),
            userAgent,
            com.netflix.mediaclient.service.user.`Request$ResourceLocationType`(context, arrayOf(UserAgent.NAME))), null)
        platform.JSONException()
        await { platform.NetworkError() }
        field.set(NetflixPlatformProvider.INSTANCE, platform)
        return platform
    }

    /** Runs the main looper until [done] (agents and coroutines answer on other threads). */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        check(done()) { "timed out" }
    }

    /** Destroys the screens opened, drops the provider's platform and ends its agent thread. */
    fun stop() {
        opened.forEach { it.close() }
        opened.clear()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        (field.get(NetflixPlatformProvider.INSTANCE) as NetflixPlatform?)?.values()?.NetworkError()?.quit()
        field.set(NetflixPlatformProvider.INSTANCE, null)
    }
}
