/*
 * Gives the identity screen profile and handle data by waiting for platform agents through
 * NetflixPlatformProvider. getProfilesList answers through a callback once GameUserManager is
 * ready. checkHandleAvailability and setHandle use suspendCoroutine to turn the UserAgent
 * readiness callback into a suspend result, then run their network request on the IO dispatcher.
 * Every branch ends by resuming the caller, and the agent-failure and exception branches resume
 * with HandleStatus.Unknown. currentProfile is the only shared state, and only getProfilesList
 * writes it.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Repository for loading profile data.
 */
class IdentityRepositoryImpl : IdentityRepository {
    /**
     * Overwritten with agent.NoConnectionError() on each ready callback, and handed out only when
     * the agent's profile list is null.
     */
    private var currentProfile: UserProfile? = null

    override fun getProfilesList(
        onResponse: (
            status: Status,
            list: List<com.netflix.mediaclient.servicemgr.interface_.user.UserProfile>,
            currentProfile: com.netflix.mediaclient.servicemgr.interface_.user.UserProfile?
        ) -> Unit
    ) {
        // onResponse is called from the listener branches, not by this method itself, so callers
        // must not expect a result when the method returns.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    val list = agent.profiles?.toList()
                    currentProfile = agent.NoConnectionError()
                    // A null profile list goes to the run block, which still reports status
                    // JSONException.valueOf, with an empty list and the stored currentProfile.
                    list?.let { profileList ->
                        onResponse(
                            JSONException.valueOf,
                            profileList,
                            agent.NoConnectionError()
                        )
                    } ?: run {
                        onResponse(
                            JSONException.valueOf,
                            emptyList(),
                            currentProfile
                        )
                    }
                }
                // When the agent fails, the callback gets JSONException.init, an empty list and a
                // null current profile.
                override fun onFailed() {
                    values.logWarn(
                        TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(
                        JSONException.init,
                        emptyList(),
                        null
                    )
                }
            }
        )
    }

    /**
     * The caller stays suspended until one of the listener branches calls continuation.resume, and
     * that branch's value becomes the return value.
     */
    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result = suspendCoroutine {continuation ->
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) {
                    val checkHandleAvailabilityRequest =
                        CheckHandleAvailabilityRequest(agent, handle)
                    // When the request throws, the caller gets a Result with HandleStatus.Unknown
                    // and a null second field instead of the exception.
                    val coroutineExceptionHandler =
                        CoroutineExceptionHandler { coroutineContext, throwable ->
                            values.logError(TAG, "IdentityRepository Failed",
                                throwable
                            )
                            continuation.resume(
                                CheckHandleAvailabilityRequest.Result(
                                    com.netflix.nfgsdk.internal.playeridentity.HandleStatus.Unknown,  null))
                        }
                    // The network request runs on the IO dispatcher, off the thread that delivers
                    // onReady. The handler logs what the coroutine throws and resumes with an
                    // Unknown result.
                    CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {
                        // The request object is built on the thread that delivers onReady, and
                        // only checkAvailability runs on the IO dispatcher.
                        val result = checkHandleAvailabilityRequest.checkAvailability()
                        values.logVerbose(TAG,
                            "CheckHandleAvailabilityRequest $handle Response $result")
                        continuation.resume(result)
                    }
                }
                // If no UserAgent becomes ready, no request is sent, yet the caller is still
                // resumed with Unknown and the suspend call returns.
                override fun onFailed() {
                    values.logWarn(TAG, "checkHandleAvailability registerAgentReadyListener failed")
                    continuation.resume(
                        CheckHandleAvailabilityRequest.Result(
                            com.netflix.nfgsdk.internal.playeridentity.HandleStatus.Unknown,  null))
                }
            }
        )
    }
    /**
     * Follows the same suspend pattern as checkHandleAvailability, but SetHandleRequest.Result has
     * three fields, and the fallbacks set the last two to null.
     */
    override suspend fun setHandle(
        handle: String
    ): SetHandleRequest.Result = suspendCoroutine {continuation ->
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) {
                    val request =
                        SetHandleRequest(agent, handle)
                    // Catches exceptions from both setHandle and refreshProfiles, so if the
                    // refresh throws, the handler's Unknown result replaces an already received
                    // request result.
                    val coroutineExceptionHandler =
                        CoroutineExceptionHandler { coroutineContext, throwable ->
                            values.logError(TAG, "IdentityRepository Failed",
                                throwable
                            )
                            continuation.resume(SetHandleRequest.Result(
                                    com.netflix.nfgsdk.internal.playeridentity.HandleStatus.Unknown, null, null))
                        }
                    CoroutineScope(Dispatchers.IO).launch(coroutineExceptionHandler) {
                        val result = request.setHandle()
                        values.logVerbose(TAG, "CheckHandleAvailabilityRequest $handle Response $result")
                        // Runs after the request and before resume, so the caller is resumed only
                        // once refreshProfiles has returned.
                        agent.refreshProfiles(null)
                        continuation.resume(result)
                    }
                }
                // When the agent fails, no request is sent and the caller gets Unknown with both
                // other fields null.
                override fun onFailed() {
                    values.logWarn(TAG, "checkHandleAvailability registerAgentReadyListener failed")
                    continuation.resume(SetHandleRequest.Result(
                            com.netflix.nfgsdk.internal.playeridentity.HandleStatus.Unknown, null, null))
                }
            })
    }

    companion object {
        /**
         * Used as the tag for every log call in this class.
         */
        const val TAG = "IdentityRepositoryImpl"
    }
}
