package com.netflix.msl.client.d;

/**
 * Persistent MSL stores, each a JSON string (null when nothing is stored).
 */
public interface valueOf {
    String values();

    void AuthFailureError(String json);

    String AuthFailureError();

    void values(String json);

    String NetworkError();

    void JSONException(String json);
}
