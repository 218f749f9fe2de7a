/*
 * Connects menu actions to platform agents by registering a ready listener with
 * NetflixPlatformProvider for GameUserManager or ConfigurationAgent, then answering through the
 * caller's callback. Each agent-backed method reports only through its callback, from inside the
 * listener, so callers must not expect a result when the call returns. When the listener fails,
 * the method logs under TAG and answers with JSONException.init and empty or null data. Only
 * getProfilesList writes currentProfile, and clear resets it; the version getters answer
 * synchronously.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import android.util.Log
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.configuration.ConfigurationAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class MenuSettingsRepository : MenuRepository {
    /**
     * Cached by getProfilesList and read there only as the fallback profile when the agent has no
     * profile list.
     */
    private var currentProfile: UserProfile? = null

    override fun getProfilesList(onResponse: (status: Status, profiles: List<UserProfile>, currentProfile: UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) {
                // A null list from the agent is not passed on; the branch below answers with an
                // empty list instead.
                val profiles = agent.profiles?.toList()
                currentProfile = agent.currentProfile

                // The null-list branch still answers with the JSONException.valueOf status, so a
                // missing list arrives as an empty list with the same status as a real one.
                if (profiles != null) onResponse(JSONException.valueOf, profiles, agent.currentProfile)
                else onResponse(JSONException.valueOf, emptyList(), currentProfile)
            }

            override fun onFailed() {
                Log.e(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                // The agent never became ready, so no profile is known and null is passed instead
                // of the cached one.
                onResponse(JSONException.init, emptyList(), null)
            }
        })
    }

    override fun refreshProfiles(onResponse: (status: Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) {
                agent.refreshProfiles(object : GameUserManager.SimpleCallback() {
                    override fun onRefreshProfilesComplete(status: Status) {
                        // The base callback runs before the caller hears the result.
                        super.onRefreshProfilesComplete(status)
                        onResponse(status)
                    }
                })
            }

            override fun onFailed() {
                Log.e(TAG, "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed")
                // Only a status is reported, so the caller cannot tell this listener failure from
                // a refresh that the agent reports with the same status.
                onResponse(JSONException.init)
            }
        })
    }

    override fun selectProfile(profileGuid: String?, pin: String, onResponse: (status: Status, profile: UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) {
                agent.selectProfile(profileGuid, pin, object : GameUserManager.SimpleCallback() {
                    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?) {
                        super.onProfileChangeComplete(status, userId, name)
                        // The profile is read from the agent after the change completes, whatever
                        // the status, so a failed switch reports whichever profile is still
                        // current.
                        onResponse(status, agent.currentProfile)
                    }
                })
            }

            override fun onFailed() {
                Log.e(TAG, "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
                onResponse(JSONException.init, null)
            }
        })
    }

    override fun logout(onResponse: (status: Status, message: String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) {
                agent.logout(object : GameUserManager.SimpleCallback() {
                    override fun onLogoutComplete(status: Status, message: String?) {
                        super.onLogoutComplete(status, message)
                        // The agent's status and message are passed through unchanged.
                        onResponse(status, message)
                    }
                })
            }

            override fun onFailed() {
                Log.e(TAG, "logout NetflixPlatformProvider registerAgentReadyListener failed")
                onResponse(JSONException.init, null)
            }
        })
    }

    /**
     * A fixed string, returned the same on every call without any agent lookup.
     */
    override fun getNgpUserVersion(): String = "0.8.0+1148.b4bfa22c"

    override fun getEsn(onResponse: (esn: String) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(ConfigurationAgent::class.java, object: AgentReadyListener<ConfigurationAgent> {
            override fun onReady(agent: ConfigurationAgent) {
                // The agent has no ESN source when its system-id source can't be loaded; the ESN shows empty then.
                val esn = agent.`Request$ResourceLocationType`()?.esn ?: ""
                onResponse(esn)
            }

            override fun onFailed() {
                Log.e(TAG, "getEsn NetflixPlatformProvider registerAgentReadyListener failed")
                // An empty ESN here matches the empty value used when the agent has no ESN source.
                onResponse("")
            }
        })
    }

    /**
     * Answers synchronously from the given context, unlike the agent-backed methods.
     */
    override fun getGameAppVersion(context: Context): String {
        return com.netflix.mediaclient.util.NetworkError.JSONException(context)
    }

    companion object {
        const val TAG = "MenuSettingsRepository"
    }

    /**
     * Drops the cached profile; the next getProfilesList call sets it again.
     */
    override fun clear() {
        currentProfile = null
    }
}
