/*
 * Handles MSL error 204055 for the client wrapper, with the base constructor refusing any other
 * code. handle() checks whether entity auth data and its crypto context exist, measures free space
 * on the data partition, puts these into a string map and writes a fixed message through the
 * client's logger.
 */
package com.netflix.msl.client.a;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles MSL error 204055, the entity auth rate limit.
 */
final class AuthFailureError extends MslError {
    static int errorCode = 204055;

    AuthFailureError(com.netflix.msl.a.NetworkError networkError, com.netflix.msl.client.valueOf topLevelWrapper) {
        super(networkError, topLevelWrapper);
    }

    @Override
    final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final void handle() {
        final boolean entityAuthDataExist;
        final boolean cryptoContextExists;

        final com.netflix.msl.f.AuthFailureError entityAuthData = this.client.TimeoutError().JSONException();
        entityAuthDataExist = entityAuthData != null ? true : false;
        // The crypto context lookup runs only when entity auth data was found, so it is never
        // passed null; without data the flag is false.
        cryptoContextExists = entityAuthDataExist ? this.client.TimeoutError().values(entityAuthData) != null : false;
        final File path = Environment.getDataDirectory();
        final StatFs stat = new StatFs(path.getAbsolutePath());

        final long blockSize;
        final long availableBlocks;
        final long freeMemory;

        blockSize = stat.getBlockSizeLong();
        availableBlocks = stat.getAvailableBlocksLong();
        // Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000; long
        // arithmetic keeps large partitions from overflowing.
        freeMemory = blockSize * availableBlocks;
        Map<String, String> data = new HashMap<String, String>();
        data.put("masterTokenExist", String.valueOf(entityAuthDataExist));
        data.put("cryptoContextExists", String.valueOf(cryptoContextExists));
        data.put("availableFileSystem", String.valueOf(freeMemory));
        this.client.logVx().NetworkError("MSL error 204055: Entity auth rate limit tripped.");
    }
}
