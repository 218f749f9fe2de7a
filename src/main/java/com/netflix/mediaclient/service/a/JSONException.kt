/*
 * Default crash-reporter implementation kept as a singleton. AuthFailureError(context), also
 * reached through NetworkError(context), builds the CrashReporterConfig from an API key chosen by
 * package name plus the current profile id. valueOf(context) only returns that stored config, so
 * it throws UninitializedPropertyAccessException if setup has not run first. Four char keys are
 * set when the object initializes, and they drive the private decrypt routine.
 */
package com.netflix.mediaclient.service.a

import android.content.Context
import android.view.ViewConfiguration
import com.b.c.TimeoutError
import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.nfgsdk.internal.b.RsaStringEncryptor

object JSONException : AuthFailureError {
    private var key1: Char = '\u0000'

    private var key2: Char = '\u0000'

    private var key3: Char = '\u0000'

    private var key4: Char = '\u0000'

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * after the key defaults and they do not overwrite the keys.
     */
    init {
        initKeys()
    }

    private lateinit var config: CrashReporterConfig

    private val packageNames = listOf("com.netflix.starfire")

    override fun valueOf(context: Context): CrashReporterConfig {
        return config
    }

    /**
     * Setup runs first, so config is initialized before its projectId is read.
     */
    override fun NetworkError(context: Context) {
        AuthFailureError(context)
        
        "init with projectId ${config.projectId}"
    }

    override fun JSONException(throwable: Throwable) {
      
    }

    override fun NetworkError(value: String) {
        // The shift yields 0 for any delay below 65536, so length is 7 of the 8 decoded chars.
        decrypt("\u6f55\uea0a\u5868\ud3a8\u8f28\u3c21\u3cba\u7f7b", (7 - (ViewConfiguration.getScrollDefaultDelay() shr 16))).intern()
    }

    override fun AuthFailureError(context: Context) {
        val apiKey = apiKeyFor(context)
        config = CrashReporterConfig(apiKey, RsaStringEncryptor.currentProfileId(context))
    }

    private fun apiKeyFor(context: Context): String {
        // The match is exact on context.packageName: packages in packageNames get one key string,
        // and every other package gets the other.
        return if (isListedPackage(context)) {
            "YOUR_LISTED_PACKAGE_CRASH_REPORTER_API_KEY"
        } else {
            "YOUR_CRASH_REPORTER_API_KEY"
        }
    }

    private fun isListedPackage(context: Context): Boolean {
        return packageNames.contains(context.packageName)
    }

    // Decodes an obfuscated string, keeping the first `length` characters
    private fun decrypt(string: String, length: Int): String {
        // Input is consumed two chars at a time, so its length must be even or the index+1 read
        // throws ArrayIndexOutOfBoundsException.
        val asCharArray = string.toCharArray()
        // The loop index lives in the shared field TimeoutError.JSONException, so the whole pass
        // locks on TimeoutError.AuthFailureError to keep concurrent calls from moving each other's
        // index.
        synchronized(TimeoutError.AuthFailureError) {
            val res = CharArray(asCharArray.size)
            TimeoutError.JSONException = 0
            val arr = CharArray(2)
            while (TimeoutError.JSONException < asCharArray.size) {
                arr[0] = asCharArray[TimeoutError.JSONException]
                arr[1] = asCharArray[TimeoutError.JSONException + 1]
                var i = 58224
                // Each pair goes through 16 rounds: arr[1] is updated from arr[0] with key3 and
                // key1, then arr[0] from the new arr[1] with key2 and key4, and i drops by 40503
                // per round; toChar() wraps every result modulo 65536.
                for (j in 0 until 16) {
                    arr[1] = (arr[1].code - ((arr[0].code + i) xor
                            ((arr[0].code shl 4) + key3.code) xor
                            ((arr[0].code ushr 5) + key1.code))).toChar()
                    arr[0] = (arr[0].code - ((arr[1].code + i) xor
                            ((arr[1].code shl 4) + key2.code) xor
                            ((arr[1].code ushr 5) + key4.code))).toChar()
                    i -= 40503
                }
                res[TimeoutError.JSONException] = arr[0]
                res[TimeoutError.JSONException + 1] = arr[1]
                TimeoutError.JSONException += 2
            }
            // length must lie between 0 and the input size, or String(res, 0, length) throws.
            return String(res, 0, length)
        }
    }

    private fun initKeys() {
        key1 = '\uc610'
        key2 = '\ubc86'
        key3 = '\u1f7b'
        key4 = '\u1922'
    }
}
