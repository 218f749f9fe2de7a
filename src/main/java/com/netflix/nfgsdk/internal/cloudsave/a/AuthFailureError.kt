/*
 * Turns cloud save read, write and conflict resolution calls into CloudSaveReadRequest or
 * CloudSaveWriteRequest events passed to Logger.logEvent. Requests are logged with status sent and
 * no response code, responses with status received and the response code name. Resolution events
 * take no separate event type: they map the resolution to a write type and reuse the write
 * methods.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.nfgsdk.internal.cloudsave.b.ParseError

class CloudSaveEventLogger {

    companion object : CloudSaveLogger {

        override fun logClReadRequest(readType: CloudSaveReadType, slot: String?, data: ByteArray?) {
            // Size is the character length of what ParseError.toBase64 returns for the bytes, not
            // the raw byte count; it is null when that result is null.
            val size = ParseError.toBase64(data)?.length?.toDouble()
            Logger.logEvent(CloudSaveReadRequest(
                    size,
                    CloudSaveRequestStatus.sent,
                    readType,
                    slot,
                    null))
        }

        override fun logClReadResponse(readType: CloudSaveReadType, slot: String?, respCodeName: String, response: String?) {
            // Responses report the length of the response text itself, or null when there is no
            // response.
            val size = response?.length?.toDouble()
            Logger.logEvent(CloudSaveReadRequest(
                    size,
                    CloudSaveRequestStatus.received,
                    readType,
                    slot,
                    respCodeName
            ))
        }

        override fun logClWriteRequest(writeType: CloudSaveWriteType, slot: String?, data: ByteArray?) {
            val size = ParseError.toBase64(data)?.length?.toDouble()
            Logger.logEvent(CloudSaveWriteRequest(
                    size,
                    CloudSaveRequestStatus.sent,
                    writeType,
                    slot,
                    null))
        }

        override fun logClWriteResponse(writeType: CloudSaveWriteType, slot: String?, respCodeName: String, response: String?) {
            val size = response?.length?.toDouble()
            Logger.logEvent(CloudSaveWriteRequest(
                    size,
                    CloudSaveRequestStatus.received,
                    writeType,
                    slot,
                    respCodeName
            ))
        }

        override fun logClResolveRequest(resolution: CloudSaveResolution, slot: String?) {
            // Only KEEP_REMOTE maps to resolveSlotRemote; any other resolution is logged as
            // resolveSlotLocal.
            val writeType = if (resolution == CloudSaveResolution.KEEP_REMOTE) CloudSaveWriteType.resolveSlotRemote else CloudSaveWriteType.resolveSlotLocal
            // No data is passed, so the interface default of null applies and the logged size is
            // null when ParseError.toBase64 returns null for null input.
            logClWriteRequest(writeType, slot)
        }

        override fun logClResolveResponse(resolution: CloudSaveResolution, slot: String?, respCodeName: String, response: String?) {
            val writeType = if (resolution == CloudSaveResolution.KEEP_REMOTE) CloudSaveWriteType.resolveSlotRemote else CloudSaveWriteType.resolveSlotLocal
            logClWriteResponse(writeType, slot, respCodeName, response)
        }
    }
}
