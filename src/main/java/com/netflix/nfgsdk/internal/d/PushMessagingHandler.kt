/*
 * Receives push tokens, messaging events and deep links through the NetflixMessaging interface and
 * forwards them to the platform. A token is first stored in preferences and registered right away
 * only when platform.NetworkError() returns true; otherwise retryPushToken reads it back later,
 * after platformListener's onInitialized or a successful profile change reported by
 * ProfileChangeListener. Registration needs a logged-in UserAgent and a msl service from the
 * platform, and either registers the token or revokes push consent depending on whether the app
 * may post notifications. Messaging events go to MessagingEventHandler, and deep links are added
 * to the logging context.
 */
package com.netflix.nfgsdk.internal.d

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.msg.AuthFailureError
import com.netflix.mediaclient.service.msg.valueOf
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.Request

/**
 * Key shared by onPushToken, which writes the token, and retryPushToken, which reads it back;
 * nothing here removes it, so a newer token simply overwrites it.
 */
private const val PREF_PUSH_TOKEN = "nf_push_token"

/**
 * Implementation of NetflixMessaging to handle push notifications.
 */
class PushMessagingHandler(
    private val netflixSdk: Request.ResourceLocationType) : NetflixMessaging {

    /**
     * Internal so ProfileChangeListener can log under the same tag.
     */
    internal val logTag = "nf_push"

    private val platform: NetflixPlatform = netflixSdk.getPlatform()
    private val gameAppContext: PlatformClientContext = netflixSdk.getAppContext()
    private val appContext: Context = gameAppContext.getContext()
    private val messagingEventHandler = MessagingEventHandler(platform)

    /**
     * On initialization this adds profile-change handling to the user agent and retries the stored
     * token, covering tokens that onPushToken stored without registering.
     */
    private val platformListener = object : com.netflix.mediaclient.service.Request.ResourceLocationType {
        override fun onInitialized(userAgent: UserAgent) {
            com.netflix.mediaclient.b.values.logInfo(logTag, "NetflixPlatformListener onInitialized")
            registerListener(this@PushMessagingHandler, userAgent)
            retryPushToken(this@PushMessagingHandler)
        }
        override fun onInitializationFailed(res: Status) {}
    }

    init {
        netflixSdk.getPlatform().AuthFailureError(platformListener)
    }

    override fun onPushToken(pushDeviceToken: String) {
        PreferenceUtils.putString(appContext, PREF_PUSH_TOKEN, pushDeviceToken)
        if (platform.NetworkError()) {
            registerPushToken(pushDeviceToken)
        }
    }

    override fun onMessagingEvent(eventType: NetflixMessaging.MessagingEventType, jsonData: String) {
        messagingEventHandler.handleEvent(eventType, jsonData)
    }

    override fun onDeeplinkReceived(deepLinkURL: String, processedByGame: Boolean) {
        if (!StringUtils.isBlank(deepLinkURL)) {
            val logDeepLinkUrl = StringBuilder(deepLinkURL)
            if (deepLinkURL.contains("?")) {
                logDeepLinkUrl.append("&")
            } else {
                logDeepLinkUrl.append("?")
            }
            logDeepLinkUrl.append("processedByGame=").append(processedByGame)
            Logger.addContext(DeepLinkInput(logDeepLinkUrl.toString(), 1.0))
        }
    }

    private fun registerPushToken(pushDeviceToken: String) {
        val userAgent = platform.values().valueOf(UserAgent::class.java)
        // Without a logged-in user or a msl service nothing is sent; the token stays in
        // preferences for retryPushToken.
        if (userAgent != null && userAgent.isUserLoggedIn) {
            val platformMsl = platform.values().valueOf(
                com.netflix.mediaclient.service.msl.values::class.java) ?: return
            registerPushToken(pushDeviceToken, platformMsl)
        }
    }

    private fun registerPushToken(
        pushDeviceToken: String,
        platformMsl: com.netflix.mediaclient.service.msl.values
    ) {
        // When the user has turned notifications off for the app, the token is used to revoke push
        // consent instead of registering it.
        val notificationsEnabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
        if (notificationsEnabled) {
            registerDeviceToken(pushDeviceToken, platformMsl)
        } else {
            revokePushConsent(pushDeviceToken, platformMsl)
        }
    }

    private fun registerDeviceToken(
        pushDeviceToken: String,
        platformMsl: com.netflix.mediaclient.service.msl.values
    ) {
        // Success and failure are only logged; a failed registration is tried again only on the
        // next retryPushToken or onPushToken call.
        platformMsl.AuthFailureError(
            valueOf(pushDeviceToken, appContext, object : valueOf.values {
                override fun JSONException(res: Status) {
                    com.netflix.mediaclient.b.values.logInfo(logTag, "onRegisterPushDeviceTokenFailure %s", res)
                }
                override fun values() {
                    com.netflix.mediaclient.b.values.logInfo(logTag, "onRegisterPushDeviceTokenSuccessful")
                }
            })
        )
    }

    private fun revokePushConsent(
        pushDeviceToken: String,
        platformMsl: com.netflix.mediaclient.service.msl.values
    ) {
        platformMsl.AuthFailureError(
            AuthFailureError(pushDeviceToken, appContext, object : AuthFailureError.JSONException {
                override fun valueOf(status: Status) {
                    com.netflix.mediaclient.b.values.logInfo(logTag, "onRevokePushConsentFailure %s", status)
                }

                override fun values() {
                    com.netflix.mediaclient.b.values.logInfo(logTag, "onRevokePushConsentSuccessful")
                }
            })
        )
    }

    companion object {
        internal fun retryPushToken(handler: PushMessagingHandler) {
            val pushToken = PreferenceUtils.getString(handler.appContext, PREF_PUSH_TOKEN, null)
            if (pushToken != null) {
                handler.registerPushToken(pushToken)
            }
        }

        private fun registerListener(handler: PushMessagingHandler, agent: UserAgent?) {
            // A null agent adds no listener; each onInitialized call adds a new
            // ProfileChangeListener.
            agent?.addListener(ProfileChangeListener(handler))
        }
    }
}
