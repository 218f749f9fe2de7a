package com.netflix.mediaclient.service.user;

import android.os.Handler;

/**
 * Adds nothing to values and only forwards the constructor arguments.
 */
final class TimeoutError extends values {
    TimeoutError(Handler callbackThread, logIx uma, com.netflix.mediaclient.service.msl.values mslClient) {
        super(callbackThread, uma, mslClient);
    }
}
