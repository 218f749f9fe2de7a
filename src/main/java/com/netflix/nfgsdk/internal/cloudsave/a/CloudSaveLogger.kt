package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType

/**
 * Logs cloud save client log events
 */
interface CloudSaveLogger {
    /**
     * Logs the cloud save client log event (request) when reading data from the Cloud Save Client
     * @param readType The type of read request
     * @param slot The slot that was used to read
     * @param data The bytes sent with the request
     */
    fun logClReadRequest(readType: CloudSaveReadType, slot: String? = null, data: ByteArray? = null)

    /**
     * Logs the cloud save client log event (response) received from reading data from the Cloud Save Client
     * @param readType The type of read request
     * @param slot The slot that was used to read
     * @param respCodeName The name of the response code
     * @param response The response received
     */
    fun logClReadResponse(readType: CloudSaveReadType, slot: String? = null, respCodeName: String, response: String? = null)

    /**
     * Logs the cloud save client log event (request) sent when writing data to the Cloud Save Client
     * @param writeType The type of write request
     * @param slot The slot that was used to write
     * @param data Bytes that will be written
     */
    fun logClWriteRequest(writeType: CloudSaveWriteType, slot: String? = null, data: ByteArray? = null)

    /**
     * Logs the cloud save client log event (response) received from writing data to the Cloud Save Client
     * @param writeType The type of write request
     * @param slot The slot that was used to write
     * @param respCodeName The name of the response code
     * @param response The response received
     */
    fun logClWriteResponse(writeType: CloudSaveWriteType, slot: String? = null, respCodeName: String, response: String? = null)

    /**
     * Logs the cloud save client log event (request) indicating the conflict resolution choice for the Cloud Save Client
     * @param resolution The type of resolution being sent
     * @param slot The slot that was used to write
     */
    fun logClResolveRequest(resolution: CloudSaveResolution, slot: String?)

    /**
     * Logs the cloud save client log event (response) received indicating the result for a conflict resolution
     * @param resolution The type of resolution being sent
     * @param slot The slot that was used
     * @param respCodeName The name of the response code
     * @param response The response received
     */
    fun logClResolveResponse(resolution: CloudSaveResolution, slot: String? = null, respCodeName: String, response: String? = null)
}
