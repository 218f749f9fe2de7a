/*
 * Reads one cloud-save slot for the caller's profile and hands the outcome to a read callback on
 * the main thread. When the device is not offline, resolve starts an IO coroutine: if a local row
 * exists it first runs a KEEP_LOCAL resolution, then resolveConflict fetches the remote slot and
 * updates the database. When offline, resolve goes straight to finishRead with OK. Both paths end
 * in finishRead, which sets the status from the local and remote copies stored for the slot, and
 * in notifyResult, which checks the profile, logs and posts the result. Exceptions in the
 * background job become a status with an empty slot pair.
 */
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
import com.netflix.nfgsdk.internal.cloudsave.c.SlotSync as RemoteSlotFetcher
import com.netflix.nfgsdk.internal.cloudsave.db.NetworkError as SlotDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf as SlotResult
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError as SlotSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class ReadSlotOperation(
    private val callerGuid: String,
    private val callback: CloudSave.ReadSlotCallback,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: Request.ResourceLocationType,
    private val databaseManager: SlotDatabase,
    private val cloudSaveLogger: CloudSaveLogger
) {
    /**
     * When online, this returns right after launching the job, so the callback fires later. When
     * offline, the whole read finishes inside this call.
     */
    suspend fun resolve() {
        ParseError.NetworkError(callerGuid, databaseManager)

        val gameAppContext: Context = netflixSdk.getAppContext().getContext()
        if (!ParseError.isOffline(gameAppContext)) {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                ParseError.logException(TAG, netflixSdk, throwable)
                // The status comes from the exception, and the empty pair means the callback
                // receives no slot content.
                notifyResult(ParseError.toStatus(throwable), SlotResult(null, null))
            }
            // The result is delivered later from the background job
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                // Only an existing LOCAL row triggers the KEEP_LOCAL resolution. The remote fetch
                // below runs either way.
                val slot = databaseManager.getSlot(callerGuid, reqSlotId, SlotSource.LOCAL.ordinal)
                slot?.let {
                    startConflictResolution()
                }
                resolveConflict()
            }
            return
        }

        finishRead(CloudSaveStatus.OK)
        ParseError.NetworkError(callerGuid, databaseManager)
    }

    private suspend fun startConflictResolution() {
        AuthFailureError(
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
        ).resolveConflictInternal()
    }

    private suspend fun resolveConflict() {
        // The fetch result carries a responseStatus and, when the server returned data, a
        // base64String.
        val shouldApply = RemoteSlotFetcher(callerGuid, reqSlotId, userAgent).fetch()
        // A network error leaves the database untouched, so the stored copies stay as they are.
        if (ParseError.isNetworkError(shouldApply.responseStatus)) {
            // No-op
        } else if (shouldApply.base64String != null) {
            // Returned data replaces the stored row with one built from the response.
            databaseManager.replaceSlot(ParseError.remoteSlot(callerGuid, shouldApply))
        } else {
            // A response with no data and no network error passes the REMOTE source to valueOf
            // instead of replacing anything.
            databaseManager.valueOf(callerGuid, reqSlotId, SlotSource.REMOTE.ordinal)
        }
        finishRead(shouldApply.responseStatus)
        ParseError.NetworkError(callerGuid, databaseManager)
    }

    private suspend fun finishRead(status: CloudSaveStatus) {
        var status2 = status
        // The pair reflects the database after any updates above. The status passes through
        // unchanged unless both copies exist; for example, OK with both copies becomes
        // SLOT_CONFLICT.
        val isSuccess = ParseError.resolveSlots(callerGuid, reqSlotId, databaseManager)
        if (isSuccess.local == null || isSuccess.remote == null) {
            status2 = status
        } else {
            status2 = CloudSaveStatus.SLOT_CONFLICT
        }
        val gameAppContext: Context = netflixSdk.getAppContext().getContext()
        // Offline with neither copy stored means the slot id is unknown locally. This overrides
        // the OK passed in by the offline path.
        if (ParseError.isOffline(gameAppContext) && isSuccess.local == null && isSuccess.remote == null) {
            status2 = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        }
        // Uses the incoming status, not status2. A network error with exactly one copy stored is
        // answered from that copy as OK; with both copies stored the conflict stands.
        status2 = if (ParseError.isNetworkError(status) && ((isSuccess.local == null) != (isSuccess.remote == null))) {
            CloudSaveStatus.OK
        } else {
            status2
        }
        notifyResult(status2, isSuccess)
    }

    private fun notifyResult(currentStatus: CloudSaveStatus, slot: SlotResult) {
        var status = currentStatus
        var resultSlot = slot
        // A profile switch during the read discards the result, even a successful one, so data
        // never reaches the wrong profile.
        if (callerGuid != userAgent.getCurrentProfileGuid()) {
            status = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            resultSlot = SlotResult(null, null)
        }
        ParseError.logSlotTuple(TAG, status, resultSlot)
        val readId = CloudSaveReadType.readId
        // This reads the original slot, not resultSlot, so the logged slot id survives the
        // profile-switch substitution.
        val slotId = slot.remote?.slotId ?: slot.local?.slotId
        cloudSaveLogger.logClReadResponse(readId, reqSlotId, status.name, slotId)
        // The callback is posted through MainScope, so it runs on the main dispatcher whichever
        // thread notifyResult was called from.
        MainScope().launch {
            val result = CloudSave.ReadSlotResult()
            result.status = status
            // With both copies, slotInfo carries no data and conflictResolution describes the pair.
            if (resultSlot.local != null && resultSlot.remote != null) {
                result.slotInfo = ExtendedSlotInfo(null)
                result.conflictResolution = ParseError.toConflictResolution(resultSlot)
            } else {
                // With a single copy, local content is preferred over remote. With neither, the
                // slot info holds null content.
                result.slotInfo = ExtendedSlotInfo(resultSlot.local?.content ?: resultSlot.remote?.content)
                result.conflictResolution = null
            }
            callback.onResult(result)
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationReadSlot"
    }
}
