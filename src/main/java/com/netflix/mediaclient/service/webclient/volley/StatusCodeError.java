/*
 * Stores the StatusCode given at construction next to the VolleyError message and returns it
 * unchanged from JSONException(), so handlers need not work a code out of the message text.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/** A request failure that already knows its status code. */
public class StatusCodeError extends VolleyError {
    private final StatusCode statusCode;

    public StatusCodeError(StatusCode statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public final StatusCode JSONException() {
        return statusCode;
    }
}
