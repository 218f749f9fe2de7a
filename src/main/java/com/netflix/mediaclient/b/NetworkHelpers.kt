/*
 * Static helpers for UI and networking glue. The only shared state is the lazily built logI
 * singleton, guarded by @Synchronized on getLocaleManager. Errors flow from a VolleyError into
 * toServerError, which tests its type first and falls back to statusCodeFor on the direct cause,
 * then wraps the chosen StatusCode and a reason string in a ServerError. createMslRequest
 * assembles an UnauthenticatedAuthdata from a config, decoding the required token strictly and the
 * optional data leniently. The open class itself only offers createDispatcher, which subclasses
 * can override to build the Dispatcher differently.
 */
package com.netflix.mediaclient.b

import android.content.Context
import android.media.UnsupportedSchemeException
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.netflix.android.volley.Cache
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.Request
import com.netflix.android.volley.VolleyError
import com.netflix.android.volley.Dispatcher
import com.netflix.android.volley.ResponseDelivery
import com.netflix.android.volley.NetworkDispatcher
import com.netflix.android.volley.Network
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.service.user.logI
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.BlockingQueue

open class values() {
    companion object {
        /**
         * Filled by the first getLocaleManager call and kept for the life of the process.
         */
        private var instance: logI? = null

        @JvmStatic
        fun hideKeyboard(fragment: Fragment): Boolean {
            // Throws NullPointerException when the fragment has no context or the service is not
            // an InputMethodManager.
            val inputManager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as? InputMethodManager
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
            // With nothing focused, a fresh unattached View stands in, and its window token is
            // null since it has no window.
            val currentFocusedView = fragment.activity?.currentFocus ?: View(fragment.requireContext())
            return inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }

        @JvmStatic
        @Synchronized
        fun getLocaleManager(context: Context): logI {
            // Only the first call's context is used; contexts passed on later calls are ignored.
            if (instance == null) {
                instance = logI(context)
            }

            // The null check and assignment run under the same lock, so this can no longer be null
            // here.
            return instance!!
        }

        @JvmStatic
        fun addRoutingHeader(context: Any?, map: MutableMap<String, String>) {
            val rq =
                    if (StringUtils.isBlank("/nq/androidui/samurai/v1/config")) {
                        "{\"path\":\"" + "/nq/androidui/samurai/~7.101.0/api".replace("/api", "/config") +
                                "\", \"control_tag\":\"android_nqconfig\"}"
                    } else {
                        "{\"path\": \"/nq/androidui/samurai/v1/config\", \"control_tag\": \"android_nqconfig\"}"
                    }
            // Any value already stored under this header key is replaced.
            map["X-Netflix.Request.Routing"] = rq
        }

        @JvmStatic
        fun urlEncode(param: String): String {
            var encoded: String
            try {
                // For example, "a b&c" encodes to "a+b%26c". The fallback uses the single-argument
                // form, which encodes with the platform default charset.
                encoded = URLEncoder.encode(param, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                encoded = URLEncoder.encode(param)
            }
            return encoded
        }

        @JvmStatic
        fun toServerError(e: VolleyError, defaultStatusCode: StatusCode): ServerError {
            val errorMsg = e.message
            // The first matching branch wins, so a NoConnectionError maps to NO_CONNECTIVITY
            // whatever its cause; only types matching no branch reach statusCodeFor.
            var statusCode: StatusCode?
            statusCode = when (e) {
                is ParsingException -> ParsingException.values(errorMsg)
                is ParseException -> StatusCode.RESPONSE_PARSE_ERROR
                is com.netflix.android.volley.ServerError -> StatusCode.SERVER_ERROR
                is NoConnectionError -> StatusCode.NO_CONNECTIVITY
                is StatusCodeError -> e.JSONException()
                else -> statusCodeFor(e)
            }

            // ParsingException.values, e.JSONException() and statusCodeFor can each give null, and
            // the caller's default then applies.
            if (statusCode == null) {
                statusCode = defaultStatusCode
            }
            val errorReason: String?

            val error = ServerError(statusCode)
            val errorCause = e.cause
            // With a cause present, its full stack trace becomes the reason; otherwise the error's
            // own message is used, which may be null.
            errorReason = if (errorCause != null) {
                val sw = StringWriter()
                errorCause.printStackTrace(PrintWriter(sw))
                sw.toString()
            } else {
                e.message
            }
            error.AuthFailureError(errorReason)

            return error
        }

        @JvmStatic
        fun statusCodeFor(e: VolleyError): StatusCode? {
            // Only the direct cause is examined. A SocketTimeoutException wrapped inside another
            // exception gives null, as does a VolleyError with no cause.
            val cause = e.cause
            return if (cause != null) {
                if (cause is UnknownHostException) StatusCode.NET_UNKNOWN_HOST_EXCEPTION
                else if (cause is ConnectException) StatusCode.NET_CONNECTION_EXCEPTION
                else if (cause is SocketTimeoutException) StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
                else null
            } else null
        }

        @JvmStatic
        @Throws(MslEntityAuthException::class, MslCryptoException::class)
        fun createMslRequest(mslConfig: com.netflix.msl.client.d.values): com.netflix.msl.c.values {
            // Crypto is built from two values of the config's context and the factory from a
            // third. These are passed along with the config's JSONException() value, the token
            // text and the optional data.
            val ctx = mslConfig.ServerError()
            val crypto = com.netflix.msl.f.values(ctx.values(), ctx.JSONException())
            val factory = com.netflix.msl.client.b.values(ctx.valueOf())
            // Unlike decodeData, a failure here propagates to the caller; the decoded bytes are
            // then read as UTF-8 text.
            val token = com.netflix.msl.j.values.AuthFailureError(mslConfig.Request())
            val data = decodeData(mslConfig)
            return com.netflix.msl.c.UnauthenticatedAuthdata(mslConfig.JSONException(), String(token, Charsets.UTF_8), crypto, factory, data)
        }

        // returns null when the value is missing or cannot be decoded
        private fun decodeData(mslConfig: com.netflix.msl.client.d.values): ByteArray? {
            val s = mslConfig.`Request$ResourceLocationType`()
            if (s != null) {
                try {
                    // Any Exception is caught, not only decoding errors, and the request is then
                    // built with null data.
                    return com.netflix.msl.j.values.AuthFailureError(s)
                } catch (e: Exception) {
                }
            }
            return null
        }

        // logging calls are no-ops
        @JvmStatic
        fun logInfo(tag: String?, message: String?, vararg args: Any?): Int {
            return 0
        }

        @JvmStatic
        fun logVerbose(tag: String?, message: String?): Int {
            return 0
        }

        @JvmStatic
        fun logVerbose(tag: String?, message: String?, vararg args: Any?): Int {
            return 0
        }

        @JvmStatic
        fun logDebug(tag: String?, message: String?): Int {
            return 0
        }

        @JvmStatic
        fun logWarn(tag: String?, message: String?): Int {
            return 0
        }

        @JvmStatic
        fun logWarn(tag: String?, message: String?, vararg args: Any?): Int {
            return 0
        }

        @JvmStatic
        fun logWarn(tag: String?, error: Throwable?, message: String?, vararg args: Any?): Int {
            return 0
        }

        @JvmStatic
        fun logError(tag: String?, message: String?): Int {
            return 0
        }

        @JvmStatic
        fun logError(tag: String?, message: String?, error: Throwable?): Int {
            return 0
        }

        @JvmStatic
        fun logError(tag: String?, message: String?, vararg args: Any?): Int {
            return 0
        }

        @JvmStatic
        @Synchronized
        @Throws(UnsupportedSchemeException::class)
        fun createByOsVersion(uuid: UUID): com.netflix.mediaclient.b.d.DrmApi {
            // A value of 28 or more picks CloseableDrmWrapper, so 27 gives ExtendedDrmWrapper;
            // both are returned as DrmApi.
            return if (com.netflix.mediaclient.util.values.AuthFailureError() >= 28) CloseableDrmWrapper(uuid) else ExtendedDrmWrapper(
                uuid
            )
        }

        @JvmStatic
        @Throws(UnsupportedSchemeException::class)
        fun createByOsVersionSafe(uuid: UUID): com.netflix.mediaclient.b.d.ExtendedDrmApi {
            // Makes the same choice as createByOsVersion but returns ExtendedDrmApi and takes no
            // lock.
            return if (com.netflix.mediaclient.util.values.AuthFailureError() >= 28) {
                CloseableDrmWrapper(uuid)
            } else {
                ExtendedDrmWrapper(uuid)
            }
        }

        @JvmStatic
        fun readText(stream: InputStream): String {
            // InputStreamReader without a charset decodes with the platform default.
            val reader = BufferedReader(InputStreamReader(stream))
            val text = StringBuilder()
            try {
                var s = reader.readLine()
                while (s != null) {
                    // Every line, the last included, gets a trailing "\n". Two lines a and b come
                    // back as "a\nb\n", and an empty stream gives an empty string.
                    text.append("$s\n")
                    s = reader.readLine()
                }
            } finally {
                try {
                    // Only the underlying stream is closed, which ends the reader too. A close
                    // failure is dropped so the collected text is still returned.
                    stream.close()
                } catch (ignored: IOException) {
                }
            }
            return text.toString()
        }
    }

    /**
     * Passes every argument straight to NetworkDispatcher and can be overridden.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createDispatcher(queue: BlockingQueue<*>, executor: Network, responseDelivery: Cache, threadPoolSize: ResponseDelivery, tag: String): Dispatcher {
        // The cast is not checked at runtime, so a queue of other element types is not caught
        // here. The arguments go in order as queue, Network, Cache, ResponseDelivery and tag.
        return NetworkDispatcher(queue as BlockingQueue<Request<*>>, executor, responseDelivery, threadPoolSize, tag)
    }
}
