package com.netflix.msl.client.d;

/**
 * A key delegate (signs, verifies, encrypts and decrypts for an entity).
 */
public interface JSONException {
    /** The delegate's name. */
    String NetworkError();
}
