package com.netflix.nfgsdk.internal.playeridentity

import android.util.Log

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.Request
import com.netflix.nfgsdk.internal.playeridentity.network.NetworkError

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NetflixPlayerIdentityImpl(sdk: Request.ResourceLocationType) : NetflixPlayerIdentity {
    companion object {
        private const val TAG = "nf_NetflixPlayerIdentityImpl"
    }

    /**
     * Stays null until the init callback supplies an agent, and stays null for good if init fails.
     */
    private var userAgent: UserAgent? = null
    init {
        sdk.getPlatform().AuthFailureError(object : com.netflix.mediaclient.service.Request.ResourceLocationType {
            override fun onInitialized(agent: UserAgent) {
               userAgent = agent
            }

            // Failure is only logged, so later calls take their not-initialized paths.
            override fun onInitializationFailed(status: Status) {
                Log.e(TAG, "onInitializationFailed $status")
            }
        })
    }
    /**
     * Returns the current active player. If there is no current player, null is returned. Note that
     * this call does not require a network request.
     *
     * @return The current player
     */
    override fun getCurrentPlayer() : PlayerIdentity? {
        // Without an agent or an active profile there is no current player, and no network call is
        // made.
        val nonNullUserAgent = userAgent ?: return null
        val userProfile = nonNullUserAgent.currentProfile ?: return null
        // A missing ucid becomes the literal text "null", which keeps the player id non-null.
        val clientUcid = userProfile.getUcid() ?: "null"
        val userHandle = userProfile.getFullHandle()
        return PlayerIdentityImpl(clientUcid, userHandle)
    }

    /**
     * Looks up the [PlayerIdentity] objects for the given player IDs and delivers the result
     * to [callback] on the main thread.
     *
     * @param playerIds the list of player IDs to request identities for
     * @param callback receives the lookup result
     */
    override fun getPlayerIdentities(
        playerIds: List<String>,
        callback: NetflixPlayerIdentity.GetPlayerIdentitiesCallback
    ) {
        val nonNullUserAgent = userAgent
        if (nonNullUserAgent == null) {
            val result = NetflixPlayerIdentity.GetPlayerIdentitiesResult().apply {
                status = RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED
                description =  null
            }
            // Posted through a new main-thread scope, so the callback runs asynchronously even on
            // this immediate error path.
            MainScope().launch {
                callback.onGetPlayerIdentities(result)
            }
            return
        }
        val identityLookup =
            NetworkError(
                nonNullUserAgent,
                playerIds
            )
        // An exception thrown by the lookup on the IO thread ends up here and is reported as
        // ERROR_UNKNOWN with the exception's message.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Log.e(
                TAG,
                "Failed ${throwable.localizedMessage}"
            )

            val result = NetflixPlayerIdentity.GetPlayerIdentitiesResult().apply {
                status = RequestStatus.ERROR_UNKNOWN
                description = throwable.localizedMessage
            }
            MainScope().launch {
                callback.onGetPlayerIdentities(result)
            }
        }

        // The lookup runs off the main thread; only the callback is posted back to main.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val result = identityLookup.JSONException()
            MainScope().launch {
                callback.onGetPlayerIdentities(result)
            }
        }
    }
}
