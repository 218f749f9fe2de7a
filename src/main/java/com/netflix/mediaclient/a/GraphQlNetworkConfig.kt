/*
 * Implements NetworkError by handing back a stored base URL and HTTP engine, with no dispatcher
 * and isEnabled always false. The secondary constructor must be used for both values to be set.
 * The companion adds static helpers: one rewrites link spans in a TextView, and one reads a whole
 * file into memory after checking the path.
 */
package com.netflix.mediaclient.a

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.d.valueOf
import com.netflix.nfgsdk.internal.graphql.d.a.NetworkError
import com.netflix.nfgsdk.internal.graphql.e.e.e.JSONException

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineDispatcher

class values() : NetworkError {
    private var baseUrl: String? = null
    /**
     * Stays null after the no-argument constructor, and then httpEngine returns null as well.
     */
    private var serverError: JSONException? = null

    constructor(
            context: Context,
            graphQlBaseUrl: String,
            dataRequestSender: valueOf
    ) : this() {
        baseUrl = graphQlBaseUrl
        serverError = JSONException(context, dataRequestSender)
    }

    override fun tag(): String? = baseUrl

    override fun dispatcher(): CoroutineDispatcher? = null

    override fun isEnabled(): Boolean = false

    /**
     * The nullable cast throws ClassCastException if the stored object is not an HttpEngine.
     */
    override fun httpEngine(): HttpEngine? = serverError as HttpEngine?

    companion object {
        @JvmStatic
        fun removeUnderlines(view: TextView, link: Spannable) {
            // getSpans returns an array, so removing and re-adding spans inside the loop does not
            // disturb the iteration.
            val spans = link.getSpans(0, link.length, URLSpan::class.java)
            var start: Int
            var end: Int
            for ((_, span) in spans.withIndex()) {
                start = link.getSpanStart(span)
                end = link.getSpanEnd(span)
                link.removeSpan(span)
                // The replacement keeps the same URL and range. Calling super first keeps the
                // default link styling, and only the underline is then turned off.
                link.setSpan(object : URLSpan(span.url) {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, start, end, 0)
            }
            // Reassigning the text makes the view show the rewritten spans.
            view.text = link
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFileBytes(path: String): ByteArray {
            val file = File(path.replaceFirst("file://", ""))
            return readFileBytes(file)
        }

        @Throws(IOException::class)
        private fun readFileBytes(file: File): ByteArray {
            // Checks run in this order before any stream opens: a missing path gives
            // FileNotFoundException, and a directory or unreadable file gives a plain IOException.
            if (!file.exists()) {
                throw FileNotFoundException("File '$file' does not exist")
            } else if (file.isDirectory) {
                throw IOException("File '$file' exists but is a directory")
            } else if (!file.canRead()) {
                throw IOException("File '$file' cannot be read")
            } else {
                val stream = FileInputStream(file)
                try {
                    val bos = ByteArrayOutputStream()
                    copyStream(stream, bos)
                    return bos.toByteArray()
                } finally {
                    // A failure on close is swallowed, so the bytes read, or the exception thrown
                    // while reading, reach the caller.
                    try {
                        stream.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        }

        @Throws(IOException::class)
        private fun copyStream(`is`: InputStream, os: OutputStream): Long {
            var count = 0L
            val buffer = ByteArray(4096)
            // Copies 4096-byte chunks until read returns -1; the total count is returned, though
            // readFileBytes ignores it.
            do {
                val n = `is`.read(buffer)
                if (-1 == n) {
                    break
                }
                os.write(buffer, 0, n)
                count += n.toLong()
            } while (true)
            return count
        }
    }
}
