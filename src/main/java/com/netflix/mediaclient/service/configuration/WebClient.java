/*
 * Builds the SDK server's URLs by appending a path to a base URL that values(String) can replace
 * at runtime. Every URL method goes through AuthFailureError, where a null path yields the base
 * URL alone.
 */
package com.netflix.mediaclient.service.configuration;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** The SDK server's URLs, all under one base URL, and the parameters sent with each request. */
final class WebClient implements com.netflix.mediaclient.service.webclient.valueOf {
    /**
     * volatile, so a base URL replaced on one thread is seen by readers on other threads.
     */
    private volatile String baseUrl;
    private final Map<String, String> params = new HashMap<>();

    WebClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public URL NetworkError() {
        return NetworkError("");
    }

    @Override
    public URL JSONException(String name) {
        return NetworkError(name);
    }

    @Override
    public URL NetworkError(String path) {
        try {
            return new URL(AuthFailureError(path));
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Bad server URL: " + AuthFailureError(path), e);
        }
    }

    @Override
    public String AuthFailureError(String path) {
        return path == null ? baseUrl : baseUrl + path;
    }

    @Override
    public String valueOf(String key) {
        return params.get(key);
    }

    @Override
    public Map<String, String> valueOf() {
        // A fresh copy is made on each call, so callers such as the format overload can add
        // entries without touching params.
        Map<String, String> result = new com.netflix.mediaclient.util.MultiValueMap<>();
        result.putAll(params);
        return result;
    }

    @Override
    public Map<String, String> JSONException(Format format) {
        Map<String, String> result = valueOf();
        result.put("format", format.JSONException);
        return result;
    }

    @Override
    public void values(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
