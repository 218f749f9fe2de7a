/*
 * Looks up a database key by keyName in the store reached through ResourceLocationType.INSTANCE.
 * If none is found, it creates one from 32 strong random bytes, converts it to a string with
 * NetworkError.JSONException, saves it and returns it as chars.
 */
package com.netflix.nfgsdk.internal.e.d

import android.content.Context
import com.netflix.mediaclient.d.`Request$ResourceLocationType` as ResourceLocationType
import com.netflix.mediaclient.util.NetworkError
import com.netflix.mediaclient.util.logD
import com.netflix.mediaclient.util.StringUtils
import java.security.SecureRandom

internal class KeyProvider(
    private val context: Context,
    private val keyName: String
) {
    private val log by lazy { context?.let { logD(it) } }

    fun hasKey(): Boolean {
        val storedKey = readKey()
        return StringUtils.isNotBlank(storedKey)
    }

    fun getOrCreateKey(): CharArray {
        val storedKey = readKey()

        return if (storedKey != null && StringUtils.isNotBlank(storedKey)) {
            storedKey.toCharArray()
        } else {
            // No usable stored key: generate 32 random bytes and store them hex-encoded
            val bytes = ByteArray(32)
            SecureRandom.getInstanceStrong().nextBytes(bytes)
            val keyAsString = NetworkError.JSONException(bytes)
            // A failed save is ignored and the new key is still returned. The next call then finds
            // no stored key and generates a different one.
            runCatching { ResourceLocationType.INSTANCE.AuthFailureError().put(keyName, keyAsString) }
            keyAsString.toCharArray()
        }
    }

    private fun readKey(): String? {
        // Any exception from the store becomes null, so key lookups never throw.
        return runCatching { ResourceLocationType.INSTANCE.AuthFailureError().get(keyName) }.getOrNull()
    }
}
