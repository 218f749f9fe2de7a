package com.netflix.nfgsdk.internal.cloudsave.b

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.Request
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.c.RemoteSlotFetcher
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotResult
import com.netflix.nfgsdk.internal.cloudsave.db.SlotSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Reads one slot for callerGuid and reports it exactly once through callback, always on the main
 * thread.
 */
internal class ReadSlotOperation(
    private val callerGuid: String,
    private val callback: CloudSave.ReadSlotCallback,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: Request.ResourceLocationType,
    private val databaseManager: SlotDatabase,
    private val cloudSaveLogger: CloudSaveLogger
) {
    suspend fun resolve() {
        SlotUtils.prepareOperation(callerGuid, databaseManager)

        val gameAppContext: Context = netflixSdk.gameAppContext.applicationContext
        if (!SlotUtils.isSdkReady(gameAppContext)) {
            // Any failure in the background job still produces exactly one callback, with an empty
            // result.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                SlotUtils.logException(TAG, netflixSdk, throwable)
                notifyResult(SlotUtils.statusFromException(throwable), SlotResult(null, null))
            }
            // The result is delivered later from the background job
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                val slot = databaseManager.fetchSlot(callerGuid, reqSlotId, SlotSource.LOCAL.ordinal)
                slot?.let {
                    startConflictResolution()
                }
                resolveConflict()
            }
            // Returns before the callback fires; the IO job reports the result.
            return
        }

        finishRead(CloudSaveStatus.OK)
        SlotUtils.prepareOperation(callerGuid, databaseManager)
    }

    private suspend fun startConflictResolution() {
        ReadSlotWithConflictResolution(
            callerGuid,
            reqSlotId,
            userAgent,
            netflixSdk,
            databaseManager,
            CloudSaveResolution.KEEP_LOCAL,
            {
                val status = it.status
            },
            cloudSaveLogger
        ).execute()
    }

    private suspend fun resolveConflict() {
        val shouldApply = RemoteSlotFetcher(callerGuid, reqSlotId, userAgent).fetch()
        // A conflict status leaves the database untouched so both copies stay available for the
        // conflict report.
        if (SlotUtils.isConflictStatus(shouldApply.status)) {
            // No-op
        } else if (shouldApply.local != null) {
            databaseManager.applyConflict(SlotUtils.buildRequest(callerGuid, shouldApply))
        } else {
            databaseManager.deleteSlot(callerGuid, reqSlotId, SlotSource.REMOTE.ordinal)
        }
        finishRead(shouldApply.status)
        SlotUtils.prepareOperation(callerGuid, databaseManager)
    }

    private suspend fun finishRead(status: CloudSaveStatus) {
        var status2 = status
        val isSuccess = SlotUtils.loadSlots(callerGuid, reqSlotId, databaseManager)
        // Both copies present means the caller must choose, so the status becomes SLOT_CONFLICT
        // regardless of the input.
        if (isSuccess.local == null || isSuccess.remote == null) {
            status2 = status
        } else {
            status2 = CloudSaveStatus.SLOT_CONFLICT
        }
        val gameAppContext: Context = netflixSdk.gameAppContext.applicationContext
        // Order matters: each later check overrides the earlier status, so the last applicable
        // rule decides what is reported.
        if (SlotUtils.isSdkReady(gameAppContext) && isSuccess.local == null && isSuccess.remote == null) {
            status2 = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        }
        // Uses the incoming status, not status2. For example, a conflict status with only the
        // local copy left becomes OK.
        status2 = if (SlotUtils.isConflictStatus(status) && (isSuccess.local != null || isSuccess.remote != null)) {
            CloudSaveStatus.OK
        } else {
            status2
        }
        notifyResult(status2, isSuccess)
    }

    private fun notifyResult(currentStatus: CloudSaveStatus, slot: SlotResult) {
        var status = currentStatus
        var resultSlot = slot
        // A profile switch during the read discards both copies so one profile's data never
        // reaches another's callback.
        if (callerGuid != userAgent.getCurrentProfileGuid()) {
            status = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            resultSlot = SlotResult(null, null)
        }
        SlotUtils.logOperation(TAG, status, resultSlot)
        val readId = CloudSaveReadType.readId
        // Uses the original slot, not resultSlot, so the log keeps the slot id even after a
        // profile switch. The remote id wins.
        val slotId = slot.remote?.slotId ?: slot.local?.slotId
        cloudSaveLogger.logRead(readId, reqSlotId, status.name, slotId)
        MainScope().launch {
            val result = CloudSave.ReadSlotResult()
            result.status = status
            // With both copies, slotInfo carries no id and conflictResolution describes the pair.
            if (resultSlot.local != null && resultSlot.remote != null) {
                result.slotInfo = ExtendedSlotInfo(null)
                result.conflictResolution = SlotUtils.conflictResolution(resultSlot)
            } else {
                result.slotInfo = ExtendedSlotInfo(resultSlot.local?.slotId ?: resultSlot.remote?.slotId)
                result.conflictResolution = null
            }
            callback.onResult(result)
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationReadSlot"
    }
}
