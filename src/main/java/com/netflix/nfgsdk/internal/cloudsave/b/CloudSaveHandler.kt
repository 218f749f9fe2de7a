/*
 * Drives one cloud-save slot request for a single caller and slot id. Slot info is encoded into a
 * LOCAL Slot row, and the slot's content is sent to the server with the REMOTE row's snapshot id.
 * The response status then decides which database rows are deleted or replaced. Every outcome is
 * reported through the abstract NetworkError callback that subclasses implement. callerGuid and
 * reqSlotId are fixed per handler and key every database call. ErrorHandler ties coroutine
 * failures back to the same handler, so a thrown exception still clears the pending request and
 * reports a status.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.Request.ResourceLocationType
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.db.NetworkError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply only NetworkError; the database manager, user agent and netflixSdk are shared
 * by every request path and by ErrorHandler.
 */
internal abstract class CloudSaveHandler(
    val callerGuid: String,
    val reqSlotId: String,
    val userAgent: UserAgent,
    val netflixSdk: ResourceLocationType,
    val databaseManager: NetworkError
) {

    suspend fun JSONException(slot: Slot) {
        databaseManager.updateSlotState(callerGuid, reqSlotId, AuthFailureError.REMOTE.ordinal)
        databaseManager.saveSlot(slot)
    }

    /**
     * Builds a LOCAL-state row for this caller and slot id, with the slot info encoded as Base64
     * and the request UUID that later matches the server response back to this row.
     */
    fun AuthFailureError(
        slotInfo: SlotInfo,
        reqUuid: String,
    ) = Slot(
        callerGuid,
        reqSlotId,
        ParseError.slotInfoToBase64(slotInfo),
        AuthFailureError.LOCAL.ordinal,
        null,
        reqUuid,
    )

    abstract fun NetworkError(
        status: CloudSaveStatus,
        slotId: String?,
        detail: com.netflix.nfgsdk.internal.cloudsave.db.valueOf? = null
    )

    suspend fun valueOf(
        uuid: String,
        slot: Slot,
    ) {
        // Reads the snapshot id of this slot's REMOTE row, which travels with the content in the
        // mutation request.
        val lastRef = databaseManager.getSnapshotId(callerGuid, reqSlotId, AuthFailureError.REMOTE.ordinal)
        val hash = slot.content?.substring(0, Math.min(slot.content!!.length, 10))
        // content and requestUuid are asserted non-null, so a slot missing either throws here, and
        // the exception reaches the calling coroutine's exception handler, such as ErrorHandler.
        val request = com.netflix.nfgsdk.internal.cloudsave.c.MutateSlot(
            reqSlotId,
            lastRef,
            slot.content!!,
            slot.requestUuid!!,
            userAgent
        )

        val networkError = request.execute()
        // Hands the response to the private overload, which finds the local row by the response's
        // slot id and request UUID rather than by the passed slot.
        AuthFailureError(
            slot = slot,
            networkError = networkError
        )
    }

    private suspend fun AuthFailureError(
        slot: Slot,
        networkError: com.netflix.nfgsdk.internal.cloudsave.c.NetworkError
    ) {
        // If no row matches the echoed slot id and request UUID, nothing in the database is
        // touched and the request is reported as ERROR_NETWORK at the end.
        val currentSlot = databaseManager.findSlot(
            callerGuid,
            networkError.slotId,
            networkError.requestUuid
        )
        currentSlot?.also {
            // Network-type statuses return early without deleting the request row, so the pending
            // request stays stored.
            if (ParseError.isNetworkError(networkError.responseStatus)) {
                NetworkError(
                    status = networkError.responseStatus,
                    networkError.slotId
                )
                return
            }

            when (networkError.responseStatus) {
                CloudSaveStatus.OK -> {
                    // On success the pending request row is removed and the slot's row is replaced
                    // with one built from the server response.
                    databaseManager.deleteSlotRequest(callerGuid, reqSlotId, networkError.requestUuid)
                    databaseManager.replaceSlot(
                        ParseError.remoteSlot(
                            callerGuid,
                            networkError
                        )
                    )
                    NetworkError(
                        CloudSaveStatus.OK,
                        networkError.slotId
                    )
                }
                CloudSaveStatus.ERROR_INTERNAL -> {
                    databaseManager.deleteSlotRequest(callerGuid, reqSlotId, networkError.requestUuid)
                    // ERROR_INTERNAL and the fallback branch report reqSlotId instead of the slot
                    // id from the response.
                    NetworkError(networkError.responseStatus, reqSlotId)
                }
                CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED -> {
                    databaseManager.deleteSlotRequest(callerGuid, reqSlotId, networkError.requestUuid)
                    databaseManager.valueOf(callerGuid, reqSlotId, AuthFailureError.REMOTE.ordinal)
                    NetworkError(status = networkError.responseStatus, networkError.slotId)
                }
                // These three statuses take the same steps as the size-limit case: delete the
                // request row, call the database's valueOf with the REMOTE state, and pass the
                // server status through.
                CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED,
                CloudSaveStatus.ERROR_VALIDATION,
                CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                    databaseManager.deleteSlotRequest(callerGuid, reqSlotId, networkError.requestUuid)
                    databaseManager.valueOf(callerGuid, reqSlotId, AuthFailureError.REMOTE.ordinal)
                    NetworkError(status = networkError.responseStatus, networkError.slotId)
                }
                // The local slot is stored as a conflict row and the server version as the remote
                // row before resolveSlots runs, so both are in the database when it reads them;
                // its result goes to the callback as detail.
                CloudSaveStatus.SLOT_CONFLICT -> {
                    databaseManager.deleteSlotRequest(callerGuid, reqSlotId, networkError.requestUuid)
                    databaseManager.replaceSlot(
                        ParseError.conflictSlot(
                            callerGuid,
                            slot
                        )
                    )
                    databaseManager.replaceSlot(
                        ParseError.remoteSlot(
                            callerGuid,
                            networkError
                        )
                    )
                    val nextSlot =
                        ParseError.resolveSlots(
                            callerGuid,
                            reqSlotId,
                            databaseManager
                        )
                    NetworkError(
                        status = networkError.responseStatus,
                        slotId = reqSlotId,
                        detail = nextSlot
                    )
                }
                else -> {
                    databaseManager.deleteSlotRequest(callerGuid, reqSlotId, networkError.requestUuid)
                    // Any unlisted status is reported as ERROR_UNKNOWN after the request row is
                    // deleted.
                    NetworkError(status = CloudSaveStatus.ERROR_UNKNOWN, reqSlotId)
                }
            }
        } ?: run {
            NetworkError(CloudSaveStatus.ERROR_NETWORK, networkError.slotId)
        }
    }

    suspend fun valueOf(
        info: SlotInfo,
    ) {
        val logArgs = arrayOf(
            callerGuid,
            reqSlotId,
            if (info is ExtendedSlotInfo) info.base64String else info.dataBytes?.copyOfRange(
                0,
                Math.min(
                    info.dataBytes.size,
                    10
                )
            )
        )
        ParseError.NetworkError(callerGuid, databaseManager)
    }

    /**
     * Use the [CoroutineExceptionHandler] to handle all exceptions that are thrown from suspended coroutine functions.
     * @param key the coroutine exception handler key
     * @param callerGuid identifier to differentiate the callers
     * @param handler the request handler that contains references to required objects
     * @param reqUuid the current request UUID
     */
    fun exceptionHandler(tag: String, reqUuid: String) =
        ErrorHandler(CoroutineExceptionHandler, tag, this, reqUuid)

    /**
     * exceptionHandler passes its tag as callerGuid here, so logging uses the tag while database
     * cleanup uses handler.callerGuid.
     */
    class ErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val callerGuid: String,
        private val handler: CloudSaveHandler,
        private val reqUuid: String
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // netflixSdk is cast to NetflixSdk, so a ResourceLocationType that is not a NetflixSdk
            // throws ClassCastException inside the handler.
            ParseError.logException(
                callerGuid,
                handler.netflixSdk as NetflixSdk,
                exception
            )
            // The deletion runs in a new IO coroutine because handleException cannot suspend; it
            // is not awaited, so the callback below may fire before the row is gone.
            CoroutineScope(Dispatchers.IO).launch {
                handler.databaseManager.deleteSlotRequest(
                    handler.callerGuid,
                    handler.reqSlotId,
                    reqUuid
                )
            }
            // ParseError.toStatus turns the exception into a CloudSaveStatus, which is reported
            // against reqSlotId.
            val status = ParseError.toStatus(exception)
            handler.NetworkError(
                status = status,
                slotId = handler.reqSlotId
            )
        }
    }
}
