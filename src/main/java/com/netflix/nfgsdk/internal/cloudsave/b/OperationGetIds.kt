/*
 * Fetches a caller's cloud-save slot ids and hands them to a callback on the main thread.
 * getSlotIds starts work on an IO scope: offline it returns distinct locally stored ids, online it
 * fetches remote ids, deletes locally stored remote ids missing from that response, then merges
 * remote and local ids. Exceptions caught by the handler are also reported through publishStatus,
 * which overrides the result on a profile switch and logs the status before posting.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.Request.ResourceLocationType
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.c.SlotIdsResponse
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.db.NetworkError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class OperationGetIds(
  private val callerGuid: String,
  private val callback: CloudSave.GetSlotIdsCallback,
  private val userAgent: UserAgent,
  private val netflixSdk: ResourceLocationType,
  private val databaseManager: NetworkError,
  private val cloudSaveCl: CloudSaveLogger,
) {
  suspend fun getSlotIds() {
    // The scope is created per call and not kept, so getSlotIds returns as soon as the job is
    // launched; results arrive only through the callback.
    val scope = CoroutineScope(Dispatchers.IO)
    val handler = CoroutineExceptionHandler { _, exception ->
      ParseError.NetworkError.logException(TAG, netflixSdk, exception)
      publishStatus(ParseError.NetworkError.toStatus(exception), emptyList())
    }
    scope.launch(handler) {
      ParseError.NetworkError.NetworkError(callerGuid, databaseManager)
      val context: Context = netflixSdk.getAppContext().getContext()
      if (ParseError.NetworkError.isOffline(context)) {
        publishStatus(
          status = CloudSaveStatus.OK,
          ids = queryIds(),
        )
      } else {
        val error = com.netflix.nfgsdk.internal.cloudsave.c
          .SlotIdsFetcher(userAgent)
          .fetchSlotIds()
        // This runs before reading local ids so stale remote ids it deletes are not merged back
        // into the result.
        removeIgnoredIds(error = error)
        val ids = databaseManager.getDistinctSlotIds(callerGuid)
        publishStatus(
          status = error.responseStatus,
          ids = error.slotIds.plus(ids).distinct(),
        )
      }
      ParseError.NetworkError.NetworkError(callerGuid, databaseManager)
    }
  }

  private suspend fun queryIds() = databaseManager.getSlotIds(callerGuid).distinct()

  // Deletes locally stored remote slot ids that are missing from the fetched list.
  private suspend fun removeIgnoredIds(error: SlotIdsResponse) {
    val status = error.responseStatus
    // A status counted as a network error leaves stored ids untouched, so a failed fetch deletes
    // nothing.
    if (ParseError.NetworkError.isNetworkError(status)) return
    val ordinal = AuthFailureError.REMOTE.ordinal
    databaseManager.apply {
      // The stored remote ids minus each fetched id remain; stored [a, b, c] with fetched [b]
      // leaves [a, c], each then passed to valueOf.
      getSlotIds(callerGuid, ordinal).toMutableList().apply {
        for (id in error.slotIds) remove(id)
      }.forEach { id ->
        valueOf(callerGuid, id, ordinal)
      }
    }
  }

  // Delivers the result to the callback on the main thread.
  private fun publishStatus(status: CloudSaveStatus, ids: List<String>) {
    var r = status
    var i = ids
    // A profile change since the call replaces any status and ids, so results never reach a
    // different profile.
    if (callerGuid != userAgent.currentProfileGuid) {
      r = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
      i = emptyList()
    }
    // This tests the incoming status and the ids left after the profile check, so a non-empty list
    // turns r into OK only when the profile did not change.
    if (ParseError.NetworkError.isNetworkError(status)) {
      if (i.isNotEmpty()) r = CloudSaveStatus.OK
    }
    cloudSaveCl.logClReadResponse(CloudSaveReadType.getIds, null, r.name)
    MainScope().launch {
      callback.onResult(
        CloudSave.GetSlotIdsResult().apply {
          this.status = r
          slotIds = i
        },
      )
    }
  }

  companion object {
    private const val TAG = "nf_cloudsave_OperationGetIds"
  }
}
