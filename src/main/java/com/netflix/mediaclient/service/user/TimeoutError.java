/*
 * Adds no behavior of its own; the constructor only passes the callback handler, UserAgentImpl and
 * MSL client to BaseWorkflow.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

final class TimeoutError extends BaseWorkflow {
    TimeoutError(Handler callbackThread, UserAgentImpl uma, com.netflix.mediaclient.service.msl.values mslClient) {
        super(callbackThread, uma, mslClient);
    }
}
