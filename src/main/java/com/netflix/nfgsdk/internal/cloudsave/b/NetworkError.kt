/*
 * Carries out one delete-slot request for a caller and reports the outcome through the supplied
 * callback. prepareAndRun launches processResponse on an IO coroutine whose exception handler
 * turns any thrown error into a status reply. When offline, the slot's rows are dropped locally
 * and OK is reported at once. Otherwise a pending local row tagged with reqUuid replaces the
 * slot's rows, a server lookup runs, and handleSlotResult maps the returned status to database
 * updates. Every path ends in sendResponse, which adjusts and logs the status and then posts a
 * DeleteSlotResult on the main thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.Request.ResourceLocationType
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Each instance handles a single request; reqUuid defaults to a fresh id and becomes the
 * requestUuid of the pending row, which handleSlotResult later looks up again.
 */
class NetworkError(
    private val callerGuid: String,
    private val callback: CloudSave.DeleteSlotCallback,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: ResourceLocationType,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NetworkError,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger,
    private val reqUuid: String = ParseError.randomId()
) {
    companion object {
        /**
         * Used only when logging a conflict tuple in sendResponse; the exception handler repeats
         * the same literal inline.
         */
        private const val TAG = "nf_cloudsave_OperationDeleteSlot"
    }

    /**
     * Returns as soon as the coroutine is launched and does not wait for the deletion, so callers
     * learn the outcome only through the callback.
     */
    suspend fun prepareAndRun() {
        ParseError.NetworkError(callerGuid, databaseManager)

        // A new root scope is created on every call, so an exception from processResponse reaches
        // this handler instead of propagating to the caller.
        CoroutineScope(Dispatchers.IO).launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val tag = "nf_cloudsave_OperationDeleteSlot"
                ParseError.logException(
                    tag,
                    netflixSdk,
                    exception
                )
                // A failure still yields exactly one callback, reported for reqSlotId with no
                // conflict data.
                val status = ParseError.toStatus(exception)
                sendResponse(status,  reqSlotId , null)
            }
        }) { processResponse() }
    }

    suspend fun processResponse() {
        val context = netflixSdk.getAppContext().getContext()
        // Offline deletes never reach the server: the rows are removed, OK is reported, and the
        // pending-row path below is skipped.
        if (ParseError.isOffline(context)) {
            databaseManager.removeSlot(callerGuid, reqSlotId)
            sendResponse(CloudSaveStatus.OK,  reqSlotId , null)
            ParseError.NetworkError(callerGuid, databaseManager)
            return
        }
        // This revision is stored on the pending row and also sent with the lookup.
        val remoteRevision = databaseManager.getSnapshotId(callerGuid, reqSlotId, AuthFailureError.REMOTE.ordinal)
        val localSlot = Slot(
            callerGuid,
            reqSlotId,
            null,
            AuthFailureError.LOCAL.ordinal,
            remoteRevision,
            reqUuid
        )
        // This must run before the lookup, because handleSlotResult finds this row by requestUuid
        // and reports ERROR_NETWORK if it is missing; the `!!` that follows cannot throw, since
        // requestUuid was set from reqUuid.
        removeSlot(localSlot)
        val response =
            com.netflix.nfgsdk.internal.cloudsave.c.SlotSnapshotLookup(
                reqSlotId,
                remoteRevision,
                localSlot.requestUuid!!, userAgent
            )
                .lookup()
        handleSlotResult(localSlot, response)
    }

    /**
     * Despite its name, this first removes the slot's rows and then writes the given slot, so
     * afterwards the pending row is stored for this slot id.
     */
    private suspend fun removeSlot(slot: Slot) {
        databaseManager.removeSlot(callerGuid, reqSlotId)
        databaseManager.saveSlot(slot)
    }

    private suspend fun handleSlotResult(
        slot: Slot,
        slotResult: com.netflix.nfgsdk.internal.cloudsave.c.NetworkError
    ) {
        val parsedResult =
            databaseManager.findSlot(
                callerGuid,
                slotResult.slotId,
                slotResult.requestUuid
            )

        // An early return here skips the trailing ParseError.NetworkError call.
        if (parsedResult == null) {
            sendResponse(CloudSaveStatus.ERROR_NETWORK, slotResult.slotId, null)
            return
        }

        // Network-type statuses also return early, before deleteSlotRequest, so the pending
        // request row is kept.
        if (ParseError.isNetworkError(slotResult.responseStatus)) {
            sendResponse(slotResult.responseStatus, slotResult.slotId, null)
            return
        }

        // Every branch records slotResult.requestUuid for the slot first.
        when (slotResult.responseStatus) {
            CloudSaveStatus.OK -> {
                databaseManager.deleteSlotRequest(
                    callerGuid,
                    reqSlotId,
                    slotResult.requestUuid
                )
                sendResponse(CloudSaveStatus.OK, slotResult.slotId, null)
            }

            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.deleteSlotRequest(
                    callerGuid,
                    reqSlotId,
                    slotResult.requestUuid
                )

                // Stores the local and the server version of the slot and reports them as a conflict
                val sqliteSlot = ParseError.conflictSlot(callerGuid, slot)
                // The conflict row and the server row are both written before resolveSlots, which
                // reads them back through databaseManager to build the pair.
                databaseManager.replaceSlot(sqliteSlot)
                val responseSlot =
                    ParseError.remoteSlot(
                        callerGuid, slotResult
                    )
                databaseManager.replaceSlot(responseSlot)

                val conflictPair =
                    ParseError.resolveSlots(
                        callerGuid,
                        reqSlotId,
                        databaseManager
                    )
                sendResponse(slotResult.responseStatus, reqSlotId, conflictPair)
            }

            // These two statuses share one branch and report slotResult.slotId, while the
            // ERROR_INTERNAL and else branches report reqSlotId.
            CloudSaveStatus.ERROR_VALIDATION, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                databaseManager.deleteSlotRequest(
                    callerGuid,
                    reqSlotId,
                    slotResult.requestUuid
                )
                databaseManager.valueOf(
                    callerGuid,
                    reqSlotId,
                    AuthFailureError.REMOTE.ordinal
                )
                sendResponse(
                    slotResult.responseStatus,
                    slotResult.slotId,
                    null
                )
            }

            // In effect this is the same as the else branch.
            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.deleteSlotRequest(
                    callerGuid,
                    reqSlotId,
                    slotResult.requestUuid
                )
                sendResponse(slotResult.responseStatus, reqSlotId, null)
            }

            else -> {
                databaseManager.deleteSlotRequest(
                    callerGuid,
                    reqSlotId,
                    slotResult.requestUuid
                )
                sendResponse(slotResult.responseStatus, reqSlotId, null)
            }
        }

        // Runs after every when branch, but not after the two early returns above.
        ParseError.NetworkError(callerGuid, databaseManager)
    }

    private fun sendResponse(
        status: CloudSaveStatus,
        slotId: String,
        conflict: com.netflix.nfgsdk.internal.cloudsave.db.valueOf?
    ) {
        // The adjusted status, not the raw one, is what gets logged and delivered; the log line
        // always uses reqSlotId, even when slotId differs.
        val adjustedStatus =
            ParseError.resolveStatus(status,
                slotId,
                callerGuid,
                userAgent.currentProfileGuid
            )
        cloudSaveCl.logClWriteResponse(
            CloudSaveWriteType.deleteSlot,  reqSlotId , adjustedStatus.name
        )
        if (conflict == null) {
            // The callback runs on the main dispatcher in a fresh MainScope, after sendResponse
            // has already returned.
            MainScope().launch {
                val result = CloudSave.DeleteSlotResult()
                result.status = adjustedStatus
                callback.onResult(result)
            }
        } else {
            // Only a non-null conflict is logged under TAG and attached to the result.
            ParseError.logSlotTuple(
                TAG,
                adjustedStatus,
                conflict
            )
            MainScope().launch {
                val result = CloudSave.DeleteSlotResult()
                result.status = adjustedStatus
                result.conflictResolution =
                    ParseError.toConflictResolution(conflict)
                callback.onResult(result)
            }
        }
    }
}
