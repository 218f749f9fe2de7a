package com.netflix.cl.model

import org.json.JSONObject

/** Profile settings that an EditProfile session asks for. */
class ProfileSettings(private val handle: String?) : Data {
    override fun toJSONObject(): JSONObject = JSONObject().putOpt("handle", handle)
}
