/*
 * Runs one slot save as a coroutine on Dispatchers.IO. First it passes the slot info through the
 * inherited CloudSaveHandler helpers. Then the offline check picks one of two paths: report OK at
 * once, or go on to the network step. Last, it calls ParseError.NetworkError with the caller's
 * guid and the database. The offline branch calls the NetworkError override directly, and that
 * override logs the write response and hands a SaveSlotResult to the callback on the main thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.Request
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.db.NetworkError as DatabaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Saves a slot: stores it as the LOCAL row, then, when online, sends it and applies the server's
 * answer through [CloudSaveHandler]. Offline the LOCAL row stays for a later sync and OK is
 * reported.
 */
internal class SaveSlotRequest(
    profileGuid: String,
    slotId: String,
    userAgent: UserAgent,
    netflixSdk: Request.ResourceLocationType,
    database: DatabaseManager,
    private val slotInfo: SlotInfo,
    private val callback: CloudSave.SaveSlotCallback,
    private val cloudSaveLogger: CloudSaveLogger,
    private val reqUuid: String = ParseError.randomId()
) : CloudSaveHandler(profileGuid, slotId, userAgent, netflixSdk, database) {

    fun execute() {
        // An uncaught exception in this block goes to the handler built from TAG and reqUuid, not
        // to the launching thread.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler(TAG, reqUuid)) {
            valueOf(slotInfo)
            // reqUuid defaults to a fresh ParseError.randomId() for each request, so the slot
            // built here carries an id that belongs to this save unless the caller passes one.
            val slot = AuthFailureError(slotInfo, reqUuid)
            JSONException(slot)
            // The check comes after the three steps above, so an offline save still goes through
            // them; only the network step is skipped, and OK is reported for reqSlotId.
            if (ParseError.isOffline(netflixSdk.getAppContext().getContext())) {
                NetworkError(CloudSaveStatus.OK, reqSlotId)
            } else {
                valueOf(reqUuid, slot)
            }
            // Runs after either branch, on the same IO coroutine.
            ParseError.NetworkError(callerGuid, databaseManager)
        }
    }

    override fun NetworkError(
        status: CloudSaveStatus,
        slotId: String?,
        detail: com.netflix.nfgsdk.internal.cloudsave.db.valueOf?
    ) {
        // resolveStatus is given the raw status, the answered slot id, the guid the request was
        // made for and the profile guid current now; its result, not the raw status, is both
        // logged and returned.
        val resultStatus = ParseError.resolveStatus(status, slotId, callerGuid, userAgent.currentProfileGuid)
        cloudSaveLogger.logClWriteResponse(CloudSaveWriteType.saveSlot, reqSlotId, resultStatus.name)
        // The callback runs on the main thread through MainScope, after the log line above has
        // been written.
        MainScope().launch {
            val result = CloudSave.SaveSlotResult()
            result.status = resultStatus
            callback.onResult(result)
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationSaveSlot"
    }
}
