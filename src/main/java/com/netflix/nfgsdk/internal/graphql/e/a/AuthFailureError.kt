/*
 * Adapts an Apollo HttpRequest to the MSL request base class. It copies the Apollo headers into
 * the outgoing header map, writes the request body into an okio Buffer and reads it as UTF-8 text,
 * and can re-serialize that text through JSONObject. Outcomes go to the nested callback: a failure
 * Status becomes an IOException wrapping a StatusCodeError, and a success string comes back as
 * status 200 with a source over that string. Both outcome paths call requireNotNull, so the
 * callback must be set before either outcome arrives.
 */
package com.netflix.nfgsdk.internal.graphql.e.a

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject

/**
 * An MSL request that carries an Apollo [HttpRequest] and reports its outcome
 * to a [JSONException] callback.
 */
class AuthFailureError(private val request: HttpRequest,
	private val callback: JSONException?):
	com.netflix.mediaclient.service.msl.d.values() {
	override fun valueOf(status: Status) {
		// The code comes from NetworkError() and the message from JSONException(), with a message
		// naming the code when that is null.
		requireNotNull(callback).AuthFailureError(IOException(StatusCodeError(status.NetworkError(),
			status.JSONException() ?: "Null Status message in NetflixApolloMslVolleyRequest.onFailure with code ${status.NetworkError()}")))
	}

	override fun values(response: String): Any {
		// The status is always 200 and the headers are those of the outgoing request, not of any
		// response.
		requireNotNull(callback).values(200, request.headers, response.toResponseBody(null).source())
		return response
	}

	override fun valueOf(headers: MutableMap<String, String>) {
		request.headers.forEach { headers[it.name] = it.value }
	}

	override fun eventAdded(): String {
		// A request without a body makes checkNotNull throw IllegalStateException before any
		// buffer is built.
		val body = checkNotNull(request.body) { "request.body() was null in NetflixApolloVolleyWebClientRequest" }
		return buildBuffer { body.writeTo(this) }
			.readUtf8()
	}

	/**
	 * JSONObject throws on text that is not a single JSON object; otherwise the object is
	 * serialized again.
	 */
	override fun canSendEvent(): String =
		JSONObject(eventAdded()).toString()

	override fun Request(): Any = com.netflix.mediaclient.net.JSONException.BROWSE

	override fun reinitForVppa() = "nf_NetflixApolloMslVolleyRequest"

	override fun valueOf(value: Any?) {
	}

	private fun buildBuffer(block: Buffer.() -> Unit) = Buffer().apply { block.invoke(this) }

	/**
	 * Callback for the outcome of the request.
	 */
	interface JSONException {

		/**
		 * Called when the network request completed successfully.
		 */
		fun values(statusCode: Int,
			headers: List<HttpHeader>,
			bodySource: BufferedSource?)
		fun AuthFailureError(exception: IOException)
	}

	companion object values
}
