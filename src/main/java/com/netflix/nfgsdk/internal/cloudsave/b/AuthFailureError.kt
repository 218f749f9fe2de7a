/*
 * Applies the caller's chosen resolution to one conflicted cloud-save slot and reports the outcome
 * through a callback. resolveConflict runs resolveConflictInternal on an IO coroutine. KEEP_REMOTE
 * only marks the slot REMOTE in the database. Any other resolution builds a new local slot from
 * the stored copy, then deletes or saves it. Most paths end by reporting OK through the overridden
 * NetworkError, which maps the status, logs it and posts the result on the main thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.Request
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError as SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.NetworkError as DatabaseManager

/**
 * reqUuid identifies this request in the exception handler and on the slot that findSlot builds.
 */
internal class AuthFailureError(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: Request.ResourceLocationType,
    databaseManager: DatabaseManager,
    private val resolution: CloudSaveResolution,
    private val callback: CloudSave.ResolveConflictCallback,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger,
    private val reqUuid: String = ParseError.randomId()
) : CloudSaveHandler(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    companion object {
        const val TAG = "nf_cloudsave_OperationResolveConflict"
    }

    /**
     * The call returns once the coroutine is launched, because each call creates its own IO scope;
     * a failure goes to exceptionHandler, not to the caller.
     */
    suspend fun resolveConflict() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(exceptionHandler(TAG, reqUuid)) {
            resolveConflictInternal()
        }
    }

    suspend fun resolveConflictInternal() {
        // With KEEP_REMOTE no stored copy is read; the slot state becomes REMOTE and OK is
        // reported.
        if (resolution == CloudSaveResolution.KEEP_REMOTE) {
            databaseManager.updateSlotState(
                callerGuid,
                reqSlotId,
                SlotState.REMOTE.ordinal
            )
            sendResolution()
            return
        }

        val slot = findSlot()
        // With neither a conflict nor a local copy there is nothing to apply, so OK is reported.
        if (slot == null) {
            sendResolution()
            return
        }
        JSONException(slot)

        val context: Context = netflixSdk.getAppContext().getContext()
        // When offline the new slot is not sent, yet the caller still gets OK.
        if (ParseError.isOffline(context)) {
            sendResolution()
            return
        }

        // A slot without data is deleted, otherwise it is saved.
        if (slot.content == null) {
            // The deletion's own status, not a fixed OK, reaches the callback through this class's
            // NetworkError.
            com.netflix.nfgsdk.internal.cloudsave.b.NetworkError(
                callerGuid,
                { result: CloudSave.DeleteSlotResult -> NetworkError(result.status, reqSlotId, null) },
                reqSlotId,
                userAgent,
                netflixSdk,
                databaseManager,
                cloudSaveCl
            ).prepareAndRun()
        } else {
            valueOf(TAG, slot)
        }

        ParseError.NetworkError(callerGuid, databaseManager)
    }

    // Takes the conflicting slot, or else the local one, and turns it into a new local slot.
    private suspend fun findSlot(): Slot? {
        // The CONFLICT copy is checked first, so its content wins over the LOCAL copy when both
        // exist.
        databaseManager.getSlot(
            callerGuid,
            reqSlotId,
            SlotState.CONFLICT.ordinal
        )?.let {
            return Slot(
                callerGuid,
                reqSlotId,
                it.content,
                SlotState.LOCAL.ordinal,
                null,
                reqUuid
            )
        }

        databaseManager.getSlot(
            callerGuid,
            reqSlotId,
            SlotState.LOCAL.ordinal
        )?.let {
            return Slot(
                callerGuid,
                reqSlotId,
                it.content,
                SlotState.LOCAL.ordinal,
                null,
                reqUuid
            )
        }

        return null
    }

    /**
     * This reports OK whatever happened before it.
     */
    private suspend fun sendResolution() {
        NetworkError(CloudSaveStatus.OK, reqSlotId, null)
        ParseError.NetworkError(callerGuid, databaseManager)
    }

    override fun NetworkError(
        status: CloudSaveStatus,
        slotId: String?,
        slotInfo: com.netflix.nfgsdk.internal.cloudsave.db.valueOf?
    ) {
        // The reported status comes from resolveStatus, which also takes the slot, caller and
        // current profile ids, so it may differ from status.
        val resultStatus = ParseError.resolveStatus(
            status,
            slotId,
            callerGuid,
            userAgent.getCurrentProfileGuid()
        )

        cloudSaveCl.logClResolveResponse(resolution, slotId, resultStatus.name)

        // A new MainScope posts onResult to the main thread, so the callback runs after this
        // method returns.
        MainScope().launch {
            val result = CloudSave.ResolveConflictResult()
            result.status = resultStatus
            callback.onResult(result)
        }
    }
}
