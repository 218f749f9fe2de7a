/*
 * Declares the operations a client exposes. These include sending JSON requests with extra
 * arguments, sending a raw payload with headers, a user id and user auth data, parsing a raw
 * response into the NetworkError wrapper, and two methods that take string key-value pairs.
 * Several methods pass MslException, MslErrorException and IOException on to the caller.
 */
package com.netflix.msl.client;

import org.json.JSONException;
import com.netflix.mediaclient.util.TimeoutError;
import com.netflix.mediaclient.util.logEx;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public interface NoConnectionError {
    org.json.JSONObject AuthFailureError(org.json.JSONObject request, List<Object> extras) throws MslException, MslErrorException, IOException, JSONException;

    org.json.JSONObject JSONException(Long start, Long end, byte[] data) throws JSONException;

    org.json.JSONObject JSONException(String path, org.json.JSONObject request, List<Object> extras) throws MslException, MslErrorException, IOException, JSONException;

    String JSONException(String url, String method, Map<String, String> headers, String body, String contentType) throws JSONException;

    /**
     * Takes the same user id and auth data as the shorter valueOf overload, plus a URL, a replay
     * flag, a debug context and two boolean options.
     */
    logEx NetworkError(String url, byte[] payload, Map<String, String> headers, String userId, com.netflix.msl.i.NetworkError userAuthData, Boolean nonReplayable, Object debugContext, List<Object> extras, boolean sendEntityauthdata, boolean restrictToRenewal) throws IOException, MslException, MslErrorException;

    boolean NoConnectionError();

    void Request();

    TimeoutError ServerError();

    logEx valueOf(byte[] payload, Map<String, String> headers, String userId, com.netflix.msl.i.NetworkError userAuthData, List<Object> extras) throws IOException, MslException, MslErrorException;

    /**
     * Parses raw response bytes into the wrapper holding version, headers, status and body; JSON
     * and charset failures reach the caller.
     */
    NetworkError valueOf(byte[] response) throws JSONException, UnsupportedEncodingException;

    boolean valueOf(String key, String value);

    org.json.JSONObject values(Long start, Long end) throws JSONException;

    com.netflix.msl.f.Request$ResourceLocationType values(String url);

    void values(String key, String value) throws MslException;
}
