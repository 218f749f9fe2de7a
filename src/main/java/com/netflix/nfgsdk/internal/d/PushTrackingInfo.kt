/*
 * Builds a flat JSON object holding trackingUuid, messageUuid and messageGuid from a push payload
 * and exposes it as TrackingInfo. localTrackingGuid, when present, seeds all three; each id then
 * found in the trackingInfo field, or in the top-level object if that field is absent or
 * unparsable, overwrites its seed.
 */
package com.netflix.nfgsdk.internal.d

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/**
 * TrackingInfo implementation that parses any JSON structures passed in
 * onMessagingEvent message.
 * Private model from push message looks like this.
 * {
 * “trackingInfo”: trackingInfo
 * “localTrackingGuid”: "guid"
 * }
 */
class PushTrackingInfo(jsonIn: String?) : TrackingInfo {
    private val JSON_KEY_TRACKING_INFO = "trackingInfo"
    private val JSON_KEY_LOCAL_TRACKING_GUID = "localTrackingGuid"
    private val JSON_KEY_TRACKING_UUID = "trackingUuid"
    private val JSON_KEY_MESSAGE_UUID = "messageUuid"
    private val JSON_KEY_MESSAGE_GUID = "messageGuid"
    private val json = JSONObject()

    init {
        try {
            // Null or malformed input lands in the outer catch and leaves json empty.
            val j = JSONObject(jsonIn!!)
            if (j.has(JSON_KEY_LOCAL_TRACKING_GUID)) {
                val guid = j.optString(JSON_KEY_LOCAL_TRACKING_GUID)
                json.putOpt(JSON_KEY_TRACKING_UUID, guid)
                json.putOpt(JSON_KEY_MESSAGE_UUID, guid)
                json.putOpt(JSON_KEY_MESSAGE_GUID, guid)
            }
            // Example: {"localTrackingGuid":"g","trackingInfo":{"messageUuid":"m"}} yields
            // trackingUuid g, messageUuid m and messageGuid g.
            var ti: JSONObject? = j
            if (j.has(JSON_KEY_TRACKING_INFO)) {
                try {
                    // optString turns a nested object into its text, so trackingInfo parses
                    // whether it arrives as an object or as a JSON string.
                    ti = JSONObject(j.optString(JSON_KEY_TRACKING_INFO))
                } catch (ignore: Exception) {
                }
            }
            // parse trackingUuid
            if (ti!!.has(JSON_KEY_TRACKING_UUID)) {
                try {
                    json.putOpt(JSON_KEY_TRACKING_UUID, ti.optString(JSON_KEY_TRACKING_UUID))
                } catch (e: Exception) {
                }
            }
            // parse messageUuid
            if (ti.has(JSON_KEY_MESSAGE_UUID)) {
                try {
                    json.putOpt(JSON_KEY_MESSAGE_UUID, ti.optString(JSON_KEY_MESSAGE_UUID))
                } catch (e: Exception) {
                }
            }
            // parse messageGuid
            if (ti.has(JSON_KEY_MESSAGE_GUID)) {
                try {
                    json.putOpt(JSON_KEY_MESSAGE_GUID, ti.optString(JSON_KEY_MESSAGE_GUID))
                } catch (e: Exception) {
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns the same instance that toString serializes, not a copy.
     */
    override fun toJSONObject(): JSONObject {
        return json
    }

    override fun toString(): String {
        return json.toString()
    }
}
