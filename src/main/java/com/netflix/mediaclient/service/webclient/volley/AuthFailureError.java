package com.netflix.mediaclient.service.webclient.volley;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Reads a response body as a JSON object. */
public final class AuthFailureError {
    private AuthFailureError() {}

    /** Throws ParsingException when the body is not a JSON object. */
    public static JsonObject valueOf(String body) throws ParsingException {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ParsingException("Response is not a JSON object: " + body);
        }
    }
}
