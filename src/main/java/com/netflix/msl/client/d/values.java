package com.netflix.msl.client.d;

/**
 * MSL client configuration and the sink of the token headers of replies.
 */
public interface values {
    /** The app's id, key version and signing key. */
    interface AppKey {
        String values();

        int JSONException();

        byte[] valueOf();
    }

    AppKey ServerError();

    /** The entity identity. */
    String JSONException();

    /** Base64 data for the entity auth data. */
    String Request();

    /** The device token (Base64), or null. */
    String Request$ResourceLocationType();

    /** A device id token header arrived. */
    void NetworkError(String token);

    /** An SSO token header arrived. */
    void JSONException(String token);
}
