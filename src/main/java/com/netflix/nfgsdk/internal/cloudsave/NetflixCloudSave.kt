/*
 * Serves the cloud save calls (list, save, read, delete, resolve conflict) for the current
 * profile. Each call checks readiness, launches one request object on an IO scope and relays the
 * outcome through a callback posted to the main thread. The initialization callback in init
 * supplies the UserAgent, opens the database and registers a login/logout listener; until then
 * every call answers ERROR_PLATFORM_NOT_INITIALIZED. Logout clears the database and cancels the
 * shared scope, and login replaces it, so the scope field changes over time. Every public method
 * has the same shape: run checkStatus, capture the profile guid, then launch with a handler that
 * maps failure or cancellation to a status, and answer early through the matching returnX helper
 * when the status is not OK.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values as Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.Request
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.b.NetworkError as DeleteSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.b.OperationGetIds as GetSlotIdsRequest
import com.netflix.nfgsdk.internal.cloudsave.b.ReadSlotOperation as ReadSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.b.AuthFailureError as ResolveConflictRequest
import com.netflix.nfgsdk.internal.cloudsave.b.SaveSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.db.NetworkError as CloudSaveDatabase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * [CloudSave] implementation that runs each call as a request in an IO-dispatched [CoroutineScope]
 * and delivers the results on the main thread using the [MainScope].
 */
internal class NetflixCloudSave(
    private val cloudSaveCl: CloudSaveLogger,
    private val netflixSdk: Request.ResourceLocationType
) : CloudSave {
    /**
     * Null until platform initialization succeeds. checkStatus treats null as not initialized, and
     * later code reads it with !! only after that check.
     */
    var userAgent: UserAgent? = null
    /**
     * Built at construction from the app context but opened only once the platform reports
     * initialization.
     */
    val database: CloudSaveDatabase = CloudSaveDatabase(netflixSdk.getAppContext().getContext())
    /**
     * Reassigned on login and cancelled on logout, so each launch uses whichever scope is current.
     * The SupervisorJob keeps one failed request from cancelling the others running alongside it.
     */
    var scope: CoroutineScope =
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO + SupervisorJob())

    private val userAgentListener =
        object : UserStatusListener {
            override fun onLogin() {
                // A fresh scope is needed because the previous one was cancelled at logout, and a
                // cancelled scope cannot start new work.
                scope = CoroutineScope(
                    kotlinx.coroutines.Dispatchers.IO + SupervisorJob()
                )
            }

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                // Launching with NonCancellable detaches this job from the scope's job, so the
                // cancel on the next line does not stop the database wipe.
                scope.launch(NonCancellable) {
                    database.clearAll()
                }
                // logFailure matches this exact message text, so requests cut short here are still
                // answered but are not reported as failures.
                scope.cancel(CancellationException("user signed out"))
            }

            // Profile changes need no handling here, because each request compares its captured
            // guid in profileStatus.
            override fun onProfileChange(success: Boolean) {
            }

        }

    init {
        // Registers for the platform's initialization result. Calls made before it arrives are
        // answered with an error, not queued.
        netflixSdk.getPlatform().AuthFailureError(
            object : com.netflix.mediaclient.service.Request.ResourceLocationType {
                override fun onInitialized(agent: UserAgent) {
                    userAgent = agent
                    // The database is opened before the listener is added, so a logout can only
                    // clear a database that is already open.
                    database.openDatabase()
                    Log.logVerbose("nf_cloudsave", "onInitialized")
                    this@NetflixCloudSave.userAgent!!.addListener(userAgentListener)
                }

                // On failure userAgent stays null, so every later call keeps answering
                // ERROR_PLATFORM_NOT_INITIALIZED.
                override fun onInitializationFailed(status: Status) {
                    Log.logWarn("nf_cloudsave", "onInitializationFailed $status")
                }
            }
        )
    }

    /**
     * Answers with an empty list on any non-OK status. Otherwise the callback is handed to
     * GetSlotIdsRequest along with the captured profile guid.
     */
    override fun getSlotIds(callback: CloudSave.GetSlotIdsCallback) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            returnSlotIds(callback, status, emptyList())
            return
        }

        // Captured now, on the caller's thread, so a later failure can be compared with the
        // profile current at that time. Both !! hold here because checkStatus just returned OK.
        val profileGuid = userAgent!!.currentProfileGuid!!
        // Turns any exception from the request, or its cancellation at sign-out, into ERROR_UNKNOWN,
        // or a profile-switch status, so the callback is still answered.
        val handler = CoroutineExceptionHandler { _, e ->
            logFailure("getSlotIds() threw an exception", e)
            val newStatus = profileStatus(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            returnSlotIds(callback, newStatus, emptyList())
        }

        // The handler only sees real exceptions. Cancellation is routed to it by the
        // invokeOnCompletion below, which covers jobs cancelled at logout and launches into an
        // already cancelled scope, so the callback is answered on every path.
        scope.launch(handler) {
            cloudSaveCl.logClReadRequest(CloudSaveReadType.getIds)

            GetSlotIdsRequest(
                callerGuid = profileGuid,
                callback = callback,
                userAgent = userAgent!!,
                netflixSdk = netflixSdk,
                databaseManager = database,
                cloudSaveCl = cloudSaveCl
            ).getSlotIds()
        }.invokeOnCompletion { if (it is CancellationException) handler.handleException(EmptyCoroutineContext, it) }
    }

    /**
     * Used for early non-OK answers and from the failure handler. It logs the response, then
     * delivers the result on the main thread through a new MainScope.
     */
    private fun returnSlotIds(callback: CloudSave.GetSlotIdsCallback, status: CloudSaveStatus, slotIds: List<String>) {
        cloudSaveCl.logClReadResponse(CloudSaveReadType.getIds, null, respCodeName = status.name).run {
            MainScope().launch {
                val result = CloudSave.GetSlotIdsResult()
                result.status = status
                result.slotIds = slotIds
                callback.onResult(result)
            }
        }
    }

    /**
     * Same flow as getSlotIds. The slot's data bytes go to the write-request log before
     * SaveSlotRequest runs.
     */
    override fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: CloudSave.SaveSlotCallback) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            returnSaveSlot(callback, slotId, status)
            return
        }

        val profileGuid = userAgent!!.currentProfileGuid!!
        val handler = CoroutineExceptionHandler { _, e ->
            logFailure("saveSlot(\"$slotId\") threw an exception", e)
            val newStatus = profileStatus(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            returnSaveSlot(callback, slotId, newStatus)
        }

        scope.launch(handler) {
            cloudSaveCl.logClWriteRequest(CloudSaveWriteType.saveSlot, slotId, slotInfo.dataBytes)

            SaveSlotRequest(
                profileGuid = profileGuid,
                slotId = slotId,
                userAgent = userAgent!!,
                netflixSdk = netflixSdk,
                database = database,
                slotInfo = slotInfo,
                callback = callback,
                cloudSaveLogger = cloudSaveCl
            ).execute()
        }.invokeOnCompletion { if (it is CancellationException) handler.handleException(EmptyCoroutineContext, it) }
    }

    /**
     * Write results carry only a status, with no slot data.
     */
    private fun returnSaveSlot(callback: CloudSave.SaveSlotCallback, slotId: String, status: CloudSaveStatus) {
        cloudSaveCl.logClWriteResponse(CloudSaveWriteType.saveSlot, slotId, respCodeName = status.name).run {
            MainScope().launch {
                val result = CloudSave.SaveSlotResult()
                result.status = status
                callback.onResult(result)
            }
        }
    }

    /**
     * Same flow as getSlotIds, keyed by slotId, with ReadSlotRequest doing the read.
     */
    override fun readSlot(slotId: String, callback: CloudSave.ReadSlotCallback) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            returnReadSlot(callback, slotId, status)
            return
        }

        val profileGuid = userAgent!!.currentProfileGuid!!
        val handler = CoroutineExceptionHandler { _, e ->
            logFailure("readSlot(\"$slotId\") threw an exception", e)
            val newStatus = profileStatus(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            returnReadSlot(callback, slotId, newStatus)
        }

        scope.launch(handler) {
            cloudSaveCl.logClReadRequest(CloudSaveReadType.readId, slotId)

            ReadSlotRequest(
                callerGuid = profileGuid,
                callback = callback,
                reqSlotId = slotId,
                userAgent = userAgent!!,
                netflixSdk = netflixSdk,
                databaseManager = database,
                cloudSaveLogger = cloudSaveCl
            ).resolve()
        }.invokeOnCompletion { if (it is CancellationException) handler.handleException(EmptyCoroutineContext, it) }
    }

    private fun returnReadSlot(callback: CloudSave.ReadSlotCallback, slotId: String, status: CloudSaveStatus) {
        cloudSaveCl.logClReadResponse(CloudSaveReadType.readId, slotId, respCodeName = status.name).run {
            MainScope().launch {
                val result = CloudSave.ReadSlotResult()
                result.status = status
                // Error answers carry an empty SlotInfo rather than leaving slotInfo unset.
                result.slotInfo = SlotInfo()
                callback.onResult(result)
            }
        }
    }

    /**
     * Same flow as getSlotIds. DeleteSlotRequest performs the delete, and the call is logged as a
     * write.
     */
    override fun deleteSlot(slotId: String, callback: CloudSave.DeleteSlotCallback) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            returnDeleteSlot(callback, slotId, status)
            return
        }

        val profileGuid = userAgent!!.currentProfileGuid!!
        val handler = CoroutineExceptionHandler { _, e ->
            logFailure("deleteSlot(\"$slotId\") threw an exception", e)
            val newStatus = profileStatus(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            returnDeleteSlot(callback, slotId, newStatus)
        }

        scope.launch(handler) {
            cloudSaveCl.logClWriteRequest(CloudSaveWriteType.deleteSlot, slotId)

            DeleteSlotRequest(
                callerGuid = profileGuid,
                callback = callback,
                reqSlotId = slotId,
                userAgent = userAgent!!,
                netflixSdk = netflixSdk,
                databaseManager = database,
                cloudSaveCl = cloudSaveCl
            ).prepareAndRun()
        }.invokeOnCompletion { if (it is CancellationException) handler.handleException(EmptyCoroutineContext, it) }
    }

    private fun returnDeleteSlot(callback: CloudSave.DeleteSlotCallback, slotId: String, status: CloudSaveStatus) {
        cloudSaveCl.logClWriteResponse(CloudSaveWriteType.deleteSlot, slotId, respCodeName = status.name).run {
            MainScope().launch {
                val result = CloudSave.DeleteSlotResult()
                result.status = status
                callback.onResult(result)
            }
        }
    }

    /**
     * Same flow as getSlotIds. The chosen resolution is passed to the request and to both the
     * request and response logs.
     */
    override fun resolveConflict(
        slotId: String,
        resolution: CloudSaveResolution,
        callback: CloudSave.ResolveConflictCallback
    ) {
        val status = checkStatus()
        if (status != CloudSaveStatus.OK) {
            returnResolveConflict(callback, resolution, slotId, status)
            return
        }

        val profileGuid = userAgent!!.currentProfileGuid!!
        val handler = CoroutineExceptionHandler { _, e ->
            logFailure("resolveConflict(\"$slotId\") threw an exception", e)
            val newStatus = profileStatus(profileGuid, CloudSaveStatus.ERROR_UNKNOWN)
            returnResolveConflict(callback, resolution, slotId, newStatus)
        }

        scope.launch(handler) {
            cloudSaveCl.logClResolveRequest(resolution, slotId)

            ResolveConflictRequest(
                callerGuid = profileGuid,
                reqSlotId = slotId,
                userAgent = userAgent!!,
                netflixSdk = netflixSdk,
                databaseManager = database,
                resolution = resolution,
                callback = callback,
                cloudSaveCl = cloudSaveCl
            ).resolveConflict()
        }.invokeOnCompletion { if (it is CancellationException) handler.handleException(EmptyCoroutineContext, it) }
    }

    private fun returnResolveConflict(
        callback: CloudSave.ResolveConflictCallback,
        resolution: CloudSaveResolution,
        slotId: String,
        status: CloudSaveStatus
    ) {
        cloudSaveCl.logClResolveResponse(resolution, slotId, respCodeName = status.name).run {
            MainScope().launch {
                val result = CloudSave.ResolveConflictResult()
                result.status = status
                callback.onResult(result)
            }
        }
    }

    /**
     * Order matters. A missing UserAgent reports ERROR_PLATFORM_NOT_INITIALIZED even though the
     * profile guid is also unknown; a null guid gives ERROR_USER_PROFILE_NOT_SELECTED only when an
     * agent exists.
     */
    private fun checkStatus() = when {
        userAgent == null -> CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED
        userAgent?.currentProfileGuid == null ->
            CloudSaveStatus.ERROR_USER_PROFILE_NOT_SELECTED
        else -> CloudSaveStatus.OK
    }

    /**
     * Reports every failure except the logout cancellation. The caller still answers the callback
     * in both cases.
     */
    private fun logFailure(message: String, e: Throwable) {
        // ignore cancellation due to user logout
        if (e is CancellationException && e.message == "user signed out") {
            return
        }

        // Wrapped in CloudSaveException so the reported message names the failing call and slot.
        netflixSdk.logHandledException(CloudSaveException(message, e))
    }

    // if the profile has changed, return a status indicating so
    private fun profileStatus(profileGuid: String, status: CloudSaveStatus) =
        if (profileGuid == userAgent!!.currentProfileGuid) {
            status
        } else {
            // Example: saveSlot starts under profile A, the user switches to B, and then the
            // request throws. The captured A no longer matches B, so the callback gets this status
            // instead of ERROR_UNKNOWN. The same happens whenever the current guid no longer
            // equals the captured one, including when it is null.
            CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        }
}
