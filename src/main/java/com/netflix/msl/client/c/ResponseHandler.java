/*
 * Waits on the future of a prepared request and turns the resulting channel into body bytes plus
 * headers. An MslException or RuntimeException cause from the future is rethrown as is. Any other
 * cause, or an interrupt, is wrapped in RuntimeException. An error message in the response goes to
 * its matching handler, or to its own AuthFailureError() when none is found, and is then always
 * thrown as MslErrorException.
 */
package com.netflix.msl.client.c;

import com.netflix.mediaclient.util.logEx;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.a.VolleyError;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

abstract class ResponseHandler {
    protected final com.netflix.msl.client.valueOf client;

    ResponseHandler(com.netflix.msl.client.valueOf client2) {
        this.client = client2;
    }

    protected final logEx readResponse(com.netflix.msl.client.valueOf.AuthFailureError mslClientRequest) throws MslException, IOException, MslErrorException {
        com.netflix.msl.a.Request$ResourceLocationType response;
        Future<VolleyError.NoConnectionError> future = mslClientRequest.valueOf;
        try {
            // Blocks with no timeout until the channel is ready.
            VolleyError.NoConnectionError connectionMsl = future.get();
            if (connectionMsl == null) {
                throw new IllegalStateException("No MslChannel");
            }
            response = connectionMsl.NetworkError;
        } catch (ExecutionException e) {
            Throwable exception = e.getCause();
            if (exception instanceof MslException) {
                throw ((MslException) exception);
            }
            if (exception instanceof RuntimeException) {
                throw ((RuntimeException) exception);
            }
            throw new RuntimeException(exception);
        } catch (InterruptedException e2) {
            throw new RuntimeException(e2);
        }
        com.netflix.msl.a.NetworkError networkError = response.values();
        if (networkError != null) {
            networkError.ParseError();
            com.netflix.msl.client.a.ErrorHandler errorHandler = com.netflix.msl.client.a.NetworkError.AuthFailureError(networkError, this.client);
            if (errorHandler == null) {
                networkError.AuthFailureError();
            } else {
                errorHandler.handle();
            }
            throw new MslErrorException(networkError);
        }
        // The body is read fully before the headers are fetched. Headers are found only if
        // response.ParseError() equals the stream hash that MslUrlConnection's wrapper registered;
        // otherwise an empty map comes back.
        byte[] mcresponse = PreferenceUtils.readAll(response);
        MslUrlConnection connection = mslClientRequest.JSONException;
        response.ParseError();
        Map<String, List<String>> headers = connection.valueOf(response.ParseError());
        return new logEx(mcresponse, headers);
    }
}
