package com.netflix.msl;

/**
 * An MSL error: the message that MslException and its subclasses carry.
 */
public class JSONException {
    /** Encoded data could not be parsed (a required key is missing or has the wrong type). */
    public static final JSONException JSONException_3 = new JSONException("Error parsing MSL encodable.");
    /** The entity authentication scheme is not supported for the device type. */
    public static final JSONException NetflixAppPlatform$NetflixAppPlatformImpl = new JSONException("Entity authentication scheme not supported.");
    /** The user ID token is not bound to the master token. */
    public static final JSONException logEvent = new JSONException("User ID token not bound to master token.");
    /** A user ID token was given without a master token. */
    public static final JSONException shouldSample = new JSONException("Master token is required.");

    private final String message;

    protected JSONException(String message) {
        this.message = message;
    }

    /** The error message. */
    public final String values() {
        return message;
    }
}
