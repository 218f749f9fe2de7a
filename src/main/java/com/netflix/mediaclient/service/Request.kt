/*
 * Sends debug events through Logger that describe SDK initialization and logout. Three setters
 * store a device-id store blob, a devmod string and a user state in shared object fields.
 * values(context, status) reads whatever those fields hold, so the setters must run before it for
 * their keys to appear. Each report builds a JSONObject, logs it as a DebugEvent and flushes at
 * once. Any exception is swallowed, so reporting never throws to the caller.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object Request {
    private var devmod: String? = null
    private var deviceIdStore: NgpStoreApi.NgpDeviceIdStoreBlob? = null
    private var userState: String? = null

    interface ResourceLocationType {
        fun onInitializationFailed(status: Status)
        fun onInitialized(userAgent: UserAgent)
    }

    @JvmStatic
    fun NetworkError(deviceIdStore: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        this.deviceIdStore = deviceIdStore
    }

    @JvmStatic
    fun values(devmod: String?) {
        this.devmod = devmod
    }

    @JvmStatic
    fun JSONException(userState: String?) {
        this.userState = userState
    }

    @JvmStatic
    fun values(context: Context, initStatus: Status) {
        try {
            val json = JSONObject()
            json.put("type", ServerError.SdkInit.valueOf())
            // Null fields are skipped rather than written, so the event omits deviceIdStore,
            // devmod or userState when their setter was never called or was given null.
            deviceIdStore?.let {
                json.put("deviceIdStore", com.netflix.mediaclient.util.Request.JSONException().toJson(it))
            }
            json.put("ngpUserVer", "0.8.0+1148.b4bfa22c")
            devmod?.let { json.put("devmod", it) }
            json.put("packageName", context.packageName)
            json.put("fingerPrint", Build.FINGERPRINT)
            json.put("android_api_level", Build.VERSION.SDK_INT)
            json.put("firstInstallTime", com.netflix.mediaclient.util.NetworkError.values(context))
            json.put("upgradeTime", com.netflix.mediaclient.util.NetworkError.NetworkError(context))
            // statusCode is taken from the Status passed in, so one event records the outcome of
            // each initialization attempt.
            json.put("statusCode", initStatus.NetworkError().AuthFailureError())
            userState?.let { json.put("userState", it) }
            Logger.logEvent(DebugEvent(json))
            Logger.flush()
        } catch (e: Exception) {}
    }

    @JvmStatic
    fun valueOf(reason: String) {
        try {
            val json = JSONObject()
            // Logout events carry only the type tag and the caller's reason text.
            json.put("type", ServerError.Logout.valueOf())
            json.put("reason", reason)
            Logger.logEvent(DebugEvent(json))
            Logger.flush()
        } catch (e: Exception) {}
    }
}
