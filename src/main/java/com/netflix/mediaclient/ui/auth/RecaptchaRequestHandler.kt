/*
 * Obtains a reCAPTCHA "login" token from Google Play services and hands at most one
 * RecaptchaResponse to the caller. execute checks device eligibility, fetches the NGP login
 * configuration through UserAgent, and onNgpLoginConfig reads the site key and timeout, arms a
 * main-thread timeout and initialises the Recaptcha client. The companion callbacks then run the
 * "login" action and end in sendSuccess or sendError, which share pendingCallback, timeoutRunnable
 * and recaptchaHandle. The handler observes the activity lifecycle from construction so that
 * ON_DESTROY can close any handle it obtained.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.ui.auth.RecaptchaManager.RecaptchaResponse
import com.netflix.mediaclient.ui.auth.RecaptchaManager.RecaptchaResponseCallback
import com.netflix.mediaclient.util.MainThreadUtils

class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaResponseCallback
) : LifecycleObserver {
    private var recaptchaHandle: RecaptchaHandle? = null
    /**
     * Starts as caller and is nulled by the first sendError or sendSuccess, so a later result
     * finds null and delivers nothing. A success arriving after the timeout fired is one such
     * case.
     */
    private var pendingCallback: RecaptchaResponseCallback? = caller
    /**
     * Stays null until onNgpLoginConfig arms the timer, so errors raised earlier have no callback
     * to cancel.
     */
    private var timeoutRunnable: TimeoutRunnable? = null

    init {
        // OnLifecycleEvent only works if the object is registered.
        val lifecycle = activity.lifecycle
        lifecycle.addObserver(this)
    }

    fun execute() {
        val canDo = canDoRecaptcha(activity)
        // Eligibility failures end here with response time -1, the value used for every failure
        // that happens before timing starts.
        if (canDo.NetworkError()) {
            sendError(ServerError(canDo), -1)
            return
        }

        // At this point GPS has been installed and is updated to a version that has recaptchaV3.
        val ngpPlatform = NetflixPlatformProvider.INSTANCE.getNetflixPlatform()
        // A missing platform and a missing UserAgent both end in NGP_PLATFORM_NOT_CREATED.
        val userAgent = ngpPlatform?.values()?.valueOf(UserAgent::class.java)
        if (userAgent == null) {
            sendError(ServerError(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)
            return
        }
        // The rest of the flow continues from this callback. A configuration failure forwards its
        // status unchanged.
        userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(response: NgpLoginConfigurationResponse) {
                onNgpLoginConfig(response)
            }
            override fun onLoginConfigFail(res: Status) {
                sendError(res, -1)
            }
        })
    }

    private fun onNgpLoginConfig(response: NgpLoginConfigurationResponse) {
        // The activity can finish while the configuration request is pending, and the Recaptcha
        // client below is created from it.
        if (activity.isFinishing || activity.isDestroyed) {
            sendError(ServerError(StatusCode.NGP_ACTIVITY_FINISHED), -1)
            return
        }

        val recaptchaConfig = response.JSONException.data
            .acquisitionLoginConfiguration.recaptchaConfiguration
        val siteKey = recaptchaConfig?.siteKey
        // Taken before init, so the reported response time covers both init and execute.
        val startTime = System.currentTimeMillis()

        // Default timeout to 3 seconds if no timeout was given, otherwise clamp it to 1..3 seconds
        val timeout = when (recaptchaConfig) {
            null -> 3000
            else -> when {
                recaptchaConfig.timeoutMs < 1000 -> 1000
                recaptchaConfig.timeoutMs > 3000 -> 3000
                else -> recaptchaConfig.timeoutMs
            }
        }
        // No timer has been armed yet, so this error has nothing to cancel.
        if (siteKey == null) {
            sendError(ServerError(StatusCode.NGP_NO_SITE_KEY), -1)
            return
        }

        // The timer is armed before init. If it fires first, sendError reports the timeout in ms
        // (for example 3000) as the response time and clears the callback, so a later token is
        // dropped.
        timeoutRunnable = TimeoutRunnable(timeout)
        MainThreadUtils.MAIN_HANDLER.postDelayed(timeoutRunnable!!, timeout.toLong())

        // The listeners pass this handler explicitly to the companion functions that continue the
        // flow.
        Recaptcha.getClient(activity).init(siteKey)
            .addOnSuccessListener { handle -> onHandleReady(this, startTime, handle) }
            .addOnFailureListener { e -> onInitFailure(this, e) }
    }

    private fun sendError(status: Status, responseTime: Int) {
        // Cancels the pending timeout so it cannot produce a second error. When the timeout itself
        // is running, this removal has no effect.
        timeoutRunnable?.let { MainThreadUtils.MAIN_HANDLER.removeCallbacks(it) }
        val response = RecaptchaResponse(
            null, status.NetworkError().AuthFailureError().toString(), responseTime, status
        )

        // Every error path is logged as an identity ErrorOccurred event, timeouts included.
        Logger.logEvent(ErrorOccurred(ErrorType.identity, com.netflix.cl.model.game.Error(
            status.NetworkError().name, status.NetworkError().AuthFailureError().toString(), null, null)))

        // Capture the callback before clearing it so only one response is ever delivered.
        val responseCallback = object { var value = pendingCallback }
        pendingCallback = null
        // Delivery is always posted to the main handler, even when the callback is null.
        MainThreadUtils.MAIN_HANDLER.post {
            responseCallback.value?.onRecaptchaResponse(response)
        }
    }

    private fun sendSuccess(token: String?, responseTime: Int) {
        timeoutRunnable?.let { MainThreadUtils.MAIN_HANDLER.removeCallbacks(it) }
        val okStatus: Status = com.netflix.mediaclient.android.app.JSONException.valueOf
        val response = RecaptchaResponse(token, null, responseTime, okStatus)
        // Capture the callback before clearing it so only one response is ever delivered.
        val responseCallback = object { var value = pendingCallback }
        pendingCallback = null
        MainThreadUtils.MAIN_HANDLER.post {
            responseCallback.value?.onRecaptchaResponse(response)
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The handle is set only after init succeeded in onHandleReady. Before that there is
        // nothing to close.
        recaptchaHandle ?: return

        Recaptcha.getClient(activity).close(recaptchaHandle!!)
    }

    /**
     * An inner class so it can call the enclosing handler's sendError.
     */
    inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            sendError(ServerError(StatusCode.NGP_GPS_TIME_OUT), timeout)
        }
    }

    companion object {
        /**
         * Compared against the long version code of the Play services package in canDoRecaptcha.
         */
        const val MIN_RECAPTCHA_V3_VERSION = 20200525
        private const val LOG_TAG = "nf_recaptcha"
        private fun onHandleReady(handler: RecaptchaRequestHandler, startTime: Long, recaptchaHandle: RecaptchaHandle) {
            // The activity may have been destroyed while init was in flight. In that case
            // onDestroy already ran with no handle, so this new handle is closed here directly.
            if (handler.activity.isDestroyed) {
                Recaptcha.getClient(handler.activity).close(recaptchaHandle)
                handler.sendError(ServerError(StatusCode.NGP_ACTIVITY_FINISHED), -1)
                return
            }
            // Stored so that onDestroy can close it when the activity goes away.
            handler.recaptchaHandle = recaptchaHandle

            Recaptcha.getClient(handler.activity)
                .execute(recaptchaHandle, RecaptchaAction("login"))
                .addOnSuccessListener { data -> onVerified(handler, startTime, data) }
                .addOnFailureListener { e -> onExecuteFailure(startTime, handler, e) }
        }

        private fun onVerified(handler: RecaptchaRequestHandler, startTime: Long, data: RecaptchaResultData) {
            // Milliseconds since before init, narrowed to Int.
            val responseTime = (System.currentTimeMillis() - startTime).toInt()
            handler.sendSuccess(data.tokenResult, responseTime)
        }

        private fun onExecuteFailure(startTime: Long, handler: RecaptchaRequestHandler, e: java.lang.Exception) {
            val responseTime = (System.currentTimeMillis() - startTime).toInt()
            handler.sendError(ServerError(StatusCode.NGP_GPS_EXECUTE_ERROR), responseTime)
        }

        /**
         * Init failures carry -1 because no response time is measured for them.
         */
        private fun onInitFailure(handler: RecaptchaRequestHandler, e: java.lang.Exception) {
            handler.sendError(ServerError(StatusCode.NGP_GPS_INIT_ERROR), -1)
        }

        /**
         * Returns OK or an error code indicating why we can't do Recaptcharequest
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            // The checks run in order: activity state, package presence, package version, then
            // GoogleApiAvailability. The first failing check decides the returned code.
            if (activity.isFinishing || activity.isDestroyed) {
                return StatusCode.NGP_ACTIVITY_FINISHED
            }

            try {
                // An absent package makes getPackageInfo throw NameNotFoundException, which is
                // caught below. A null packageManager also yields NGP_GPS_NOT_INSTALLED.
                val packageInfo = activity.packageManager?.getPackageInfo("com.google.android.gms", 0)
                    ?: return StatusCode.NGP_GPS_NOT_INSTALLED

                values.logInfo(
                    LOG_TAG, "GPS packageInfo found=%d needed=%d",
                    PackageInfoCompat.getLongVersionCode(packageInfo), MIN_RECAPTCHA_V3_VERSION)

                // Worked example: a version code of 20200524 compares below 20200525 and yields
                // NGP_GPS_OLD_VERSION, while 20200525 or higher passes.
                if (PackageInfoCompat.getLongVersionCode(packageInfo).compareTo(MIN_RECAPTCHA_V3_VERSION) < 0)
                    return StatusCode.NGP_GPS_OLD_VERSION
            } catch (e: PackageManager.NameNotFoundException) {
                return StatusCode.NGP_GPS_NOT_INSTALLED
            }

            val googlePlayAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
            // Only SUCCESS gives OK. SERVICE_UPDATING has its own code, and every other result
            // maps to NGP_GPS_INELIGIBLE_OTHER.
            return when (googlePlayAvailability) {
                ConnectionResult.SUCCESS -> StatusCode.OK
                ConnectionResult.SERVICE_UPDATING -> StatusCode.NGP_GPS_UPDATING
                else -> StatusCode.NGP_GPS_INELIGIBLE_OTHER
            }
        }

    }
}
