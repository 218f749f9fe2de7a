/*
 * Static helpers for the cloud-save code: they map failures to CloudSaveStatus values and log
 * them, and they build Slot rows tagged with AuthFailureError ordinals for the remote, conflict
 * and local sides. They also read a slot's rows from the dao into a valueOf pair and turn slot
 * data into Base64 text with a CRC32 checksum. Callers pass in the dao, NetflixSdk or Context on
 * each call, and the companion keeps no state between calls.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.mediaclient.util.JSONException
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf
import java.io.UnsupportedEncodingException
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import net.sqlcipher.database.SQLiteFullException
import com.netflix.mediaclient.b.values as Logger

class ParseError {
  companion object NetworkError {
    @JvmStatic
    fun isEnabled(): Boolean {
      // Always false, so the first branch of isOffline never decides the result.
      return false
    }

    @Throws(UnsupportedEncodingException::class)
    fun logException(
      tag: String,
      netflixSdk: NetflixSdk,
      exception: Throwable,
    ) {
      Logger.logWarn(tag, exception.toString())
      // The warning log gets only the exception's text, while the SDK report wraps the full
      // throwable with the tag.
      netflixSdk.logHandledException(CloudSaveException(tag, exception))
    }

    fun toStatus(exception: Throwable): CloudSaveStatus {
      val networkError = CloudSaveStatus.ERROR_NETWORK
      return when {
        // Only a full database maps to ERROR_IO, and every other throwable is reported as
        // ERROR_NETWORK, even one that did not come from the network.
        exception is SQLiteFullException -> CloudSaveStatus.ERROR_IO
        else -> networkError
      }
    }

    fun isNetworkError(response: CloudSaveStatus): Boolean {
      return response == CloudSaveStatus.ERROR_NETWORK
    }

    fun crc32Of(base64Input: String): String {
      val crc32 = CRC32()
      // Kotlin's toByteArray encodes as UTF-8, and the checksum is returned as an unsigned decimal
      // between 0 and 4294967295.
      crc32.update(base64Input.toByteArray())
      return crc32.value.toString()
    }

    fun toBase64(bytes: ByteArray?): String? {
      return when (bytes) {
        null -> null
        else -> Base64.getEncoder().encodeToString(bytes)
      }
    }

    fun randomId(): String {
      return UUID.randomUUID().toString()
    }

    fun isOffline(context: Context): Boolean {
      return when {
        isEnabled() -> true
        // Returns not offline only when this context check is true, and offline in every other
        // case.
        com.netflix.mediaclient.util.JSONException.NetworkError(context) -> false
        else -> true
      }
    }

    fun remoteSlot(
      callerGuid: String,
      response: com.netflix.nfgsdk.internal.cloudsave.c.NetworkError,
    ): Slot {
      // The remote row keeps the server's current snapshot id, and its last field is left null.
      val ordinal = AuthFailureError.REMOTE.ordinal
      return Slot(
        callerGuid,
        response.slotId,
        response.base64String,
        ordinal,
        response.currentSnapshotId,
        null,
      )
    }

    fun conflictSlot(
      callerGuid: String,
      reqSlot: Slot,
    ): Slot {
      val ordinal = AuthFailureError.CONFLICT.ordinal
      // The conflict copy keeps the request's content but drops the snapshot id, and resolveSlots
      // reads this row before the LOCAL one.
      return Slot(callerGuid, reqSlot.slotId, reqSlot.content, ordinal, null, null)
    }

    suspend fun NetworkError(
      key: String,
      dao: com.netflix.nfgsdk.internal.cloudsave.db.NetworkError,
    ) {
      // Hands the key straight to the dao's checkSlots and returns nothing.
      dao.checkSlots(key)
    }

    fun toConflictResolution(slotTuple: valueOf): ConflictResolution {
      val conflictResolution = ConflictResolution()
      val localSlotInfo =
        ExtendedSlotInfo(slotTuple.local!!.content)
      conflictResolution.local = localSlotInfo
      val remoteSlotInfo =
        ExtendedSlotInfo(slotTuple.remote!!.content)
      conflictResolution.remote = remoteSlotInfo
      return conflictResolution
    }

    fun logSlotTuple(
      tag: String,
      status: CloudSaveStatus,
      slotTuple: valueOf,
    ) {
      // Only the first 10 characters of the slot data are logged.
      val objArr =
        arrayOf<Any?>(
          status.name,
          slotTuple.local?.content?.run {
            // coerceAtMost keeps the end index in range: a 4-character string is logged whole, and
            // a 25-character one shows its first 10.
            substring(0, length.coerceAtMost(10))
          },
        )
      Logger.logVerbose(tag, "slotTuple(local)  status: %s, data: %s", *objArr)
      val objArr2 =
        arrayOf<Any?>(
          status.name,
          slotTuple.remote?.content?.run {
            substring(0, length.coerceAtMost(10))
          },
        )
      Logger.logVerbose(tag, "slotTuple(remote) status: %s, data: %s", *objArr2)
    }

    // The local side is the conflict slot if present, otherwise the local slot.
    suspend fun resolveSlots(
      callerGuid: String,
      slotId: String,
      dao: com.netflix.nfgsdk.internal.cloudsave.db.NetworkError,
    ): valueOf {
      // This takes up to three dao lookups, and either side of the returned pair can be null when
      // no row of that kind exists.
      val localSlot =
        dao.getSlot(
          callerGuid,
          slotId,
          AuthFailureError.CONFLICT.ordinal,
        ) ?: dao.getSlot(
          callerGuid,
          slotId,
          AuthFailureError.LOCAL.ordinal,
        )
      val remoteSlot =
        dao.getSlot(
          callerGuid,
          slotId,
          AuthFailureError.REMOTE.ordinal,
        )
      return valueOf(localSlot, remoteSlot)
    }

    fun resolveStatus(
      status: CloudSaveStatus,
      result: String?,
      callerGuid: String,
      currentGuid: String?,
    ): CloudSaveStatus {
      return when {
        // The guid check runs first, so a profile switch wins even when the result is null, and a
        // null currentGuid always counts as a switch.
        callerGuid != currentGuid -> CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        result ==
          null ->
          CloudSaveStatus.ERROR_UNKNOWN
        else -> status
      }
    }

    fun buildError(
      slotId: String,
      requestUuid: String,
      status: CloudSaveStatus,
      errorMsg: String = "",
    ): com.netflix.nfgsdk.internal.cloudsave.c.NetworkError {
      // The error response carries no data and no snapshot id, and an omitted errorMsg becomes an
      // empty string.
      return com.netflix.nfgsdk.internal.cloudsave.c.NetworkError(
        status,
        slotId,
        null,
        null,
        errorMsg,
        requestUuid,
      )
    }

    fun slotInfoToBase64(slotInfo: SlotInfo): String? {
      return when {
        // ExtendedSlotInfo already holds Base64 text, so it is reused as is; otherwise the raw
        // bytes are encoded, giving null when there are none.
        slotInfo is ExtendedSlotInfo -> slotInfo.base64String
        else -> toBase64(slotInfo.getDataBytes())
      }
    }
  }
}
