/*
 * Session for one profile edit. It writes the screen the edit was requested from, the profile id
 * and the requested ProfileSettings.
 */
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONObject

/** The session of one profile edit; ends with ActionFailed on failure. */
class EditProfile(
    private val requestedFrom: AppView,
    private val profileId: String,
    private val settings: ProfileSettings
) : Session() {
    /**
     * This runs after the Session constructor, so the type list reads Session, EditProfile.
     */
    init {
        addContextType("EditProfile")
    }

    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "requestedFrom", requestedFrom)
        ExtCLUtils.addStringToJson(it, "profileId", profileId)
        ExtCLUtils.addObjectToJson(it, "settings", settings)
    }
}
