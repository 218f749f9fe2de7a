/*
 * Keeps one login configuration response, served from memory, then from preferences, then from the
 * network. `values(callback)` delivers a cached response at once. Otherwise it queues the
 * callback, and `requestLoginConfig` starts a fetch unless one is already outstanding. The
 * callback queue and the outstanding-request field are both guarded by `lock`, and each completion
 * drains the queue, so a queued callback hears at most once per fetch. A network failure falls
 * back to any cached response before the error is reported.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.values
import com.netflix.mediaclient.service.user.a.NetworkError
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.util.PreferenceUtils

class ServerError(
    private val context: Context,
    private val mslAgent: values
) {

    /**
     * Non-null while a fetch is in flight; `requestLoginConfig` starts a new one only when this is
     * null, and both completion paths reset it.
     */
    private var loginConfigRequest: NetworkError? = null
    private val callbacks = mutableListOf<UserAgent.NgpLoginConfigCallback>()
    private val lock = Any()
    private val logTag = "nf_loginConfig"

    private var cachedResponse: NgpLoginConfigurationResponse? = null

    // Returns the in-memory response, falling back to the one stored in preferences
    private fun loadCachedResponse(): NgpLoginConfigurationResponse? {
        cachedResponse?.let { return it }
        // The string under `ngp_login_config` is the one `cacheResponse` stored; parsing it fills
        // the in-memory field, so later calls skip preferences.
        return PreferenceUtils.getString(context, "ngp_login_config", null)?.let {
            NgpLoginConfigurationResponse(it).also { response -> cachedResponse = response }
        }
    }

    fun NetworkError(request: NetworkError?) {
        loginConfigRequest = request
    }

    fun values(callback: UserAgent.NgpLoginConfigCallback) {
        // As long as a response is present, deliver it immediately; otherwise queue the
        // callback until the running request completes
        loadCachedResponse()?.let {
            callback.onLoginConfigSuccess(it)

            // Make sure the service is fetching data at least once to refresh
            // the cache if needed
            if (firstCall) {
                // The flag is per instance, so only the first cache hit triggers a refresh; its
                // result reaches only callbacks queued by then, not this one.
                firstCall = false
                requestLoginConfig()
            }
        } ?: run {
            synchronized(lock) {
                // The callback is queued before the request starts, so a fetch already in flight
                // also delivers to it.
                callbacks.add(callback)
            }
            requestLoginConfig()
        }
    }

    private var firstCall = true

    fun values() {
        requestLoginConfig()
    }

    private fun requestLoginConfig() {
        synchronized(lock) {
            if (loginConfigRequest == null) {
                com.netflix.mediaclient.service.user.a.NetworkError(context, object : NetworkError.Callback {
                    override fun onSuccess(response: NgpLoginConfigurationResponse) {
                        // Cleared before delivery, so a callback that asks again can start a fresh
                        // fetch.
                        loginConfigRequest = null
                        // cache the response
                        cacheResponse(response)
                        deliverSuccess(response)
                    }

                    override fun onError(res: Status) {
                        loginConfigRequest = null
                        // The queued callbacks fail only when neither memory nor preferences hold
                        // a response.
                        loadCachedResponse()?.let {
                            com.netflix.mediaclient.b.values.logInfo(logTag, "using cached response from prefs")
                            deliverSuccess(it)
                        } ?: deliverFailure(res)
                    }
                }).also {
                    loginConfigRequest = it
                    mslAgent.AuthFailureError(it)
                }
            }
        }
    }

    private fun cacheResponse(response: NgpLoginConfigurationResponse) {
        cachedResponse = response
        PreferenceUtils.putString(context, "ngp_login_config", response.NetworkError)
    }

    private fun deliverSuccess(response: NgpLoginConfigurationResponse) {
        response.JSONException.data?.countries?.size
        val list = drainCallbacks()
        list.forEach { it.onLoginConfigSuccess(response) }
    }

    private fun deliverFailure(status: Status) {
        val list = drainCallbacks()
        list.forEach { it.onLoginConfigFail(status) }
    }

    /**
     * Copies and clears under the lock, and the callers invoke the copy outside it, so callbacks
     * added during delivery wait for the next fetch.
     */
    private fun drainCallbacks(): List<UserAgent.NgpLoginConfigCallback> {
        val list = mutableListOf<UserAgent.NgpLoginConfigCallback>()
        synchronized(lock) {
            list.addAll(callbacks)
            callbacks.clear()
        }
        return list
    }
}
