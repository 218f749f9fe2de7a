/*
 * Serves as an Apollo HttpEngine that sends each GraphQL request through an injected sender
 * instead of an HTTP client. execute wraps the request in the MSL request type, together with a
 * callback bound to a cancellable continuation. It then hands that request to the sender and
 * suspends. The callback later resumes the coroutine with a built HttpResponse or with an
 * exception. dispose releases nothing because the engine holds no resources of its own.
 */
package com.netflix.nfgsdk.internal.graphql.e.e.e

import android.content.Context
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.d.valueOf
import com.netflix.nfgsdk.internal.graphql.e.a.AuthFailureError
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.BufferedSource

class JSONException(private val context: Context,
	private val dataRequestSender: valueOf):
	HttpEngine {
	override fun dispose() {
	}

	/**
	 * Suspends until the sender reports through NetworkError. Cancelling the coroutine calls
	 * cancel on the request object.
	 */
	override suspend fun execute(request: HttpRequest) =
		suspendCancellableCoroutine<HttpResponse> { continuation ->
			val engineCall = AuthFailureError(request, NetworkError(continuation))
			dataRequestSender.accept(engineCall)
			continuation.invokeOnCancellation { engineCall.cancel() }
		}

	/**
	 * Each instance resumes one continuation, so it must receive exactly one callback per request.
	 */
	private class NetworkError(private val continuation: CancellableContinuation<HttpResponse>):
		AuthFailureError.JSONException {
		override fun values(statusCode: Int,
			headers: List<HttpHeader>,
			bodySource: BufferedSource?) {
			// A null body resumes the coroutine with a NullPointerException carrying the status
			// code, so the caller sees a failure rather than an empty response.
			if (bodySource != null)
				continuation.resume(
					HttpResponse.Builder(statusCode)
						.body(bodySource)
						.addHeaders(headers)
						.build())
			else
				continuation.resumeWithException(NullPointerException("bodySource was null, statusCode = $statusCode"))
		}

		override fun AuthFailureError(netflixStatus: IOException) {
			// The IOException stays attached as the cause of the ApolloNetworkException.
			continuation.resumeWithException(ApolloNetworkException("Failed to execute GraphQL http network request", netflixStatus))
		}

	}
}
