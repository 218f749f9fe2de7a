package com.netflix.msl.client.d;

/**
 * What the MSL client asks of the app: user and profile, logout, ESN migration, key delegates,
 * endpoints, stores and logging.
 */
public interface ParseError {
    /** The current user id. */
    String AuthFailureError();

    /** The current profile guid. */
    String NetworkError();

    /** Logs the user out. */
    void JSONException();

    /** The device id (ESN) must be migrated. */
    void valueOf();

    /** The stored current profile id. */
    String values();

    com.netflix.msl.b.NoConnectionError ParseError();

    /** The key delegate for an entity identity, or null. */
    JSONException AuthFailureError(String entityIdentity);

    String valueOf(String error);

    /** Logs a message. */
    void JSONException(String message);

    /** Reports an error. */
    void NetworkError(String error);

    /** The default key delegate. */
    JSONException ServerError();

    /** The endpoints and the connection factory. */
    Request Request$ResourceLocationType();

    /** The persistent MSL stores. */
    valueOf NoConnectionError();

    /** Clears all cookies. */
    void Request();
}
