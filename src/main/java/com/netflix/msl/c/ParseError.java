/*
 * Holds three more entity authentication scheme constants beside those in ServerError; nothing can
 * create an instance.
 */
package com.netflix.msl.c;

/**
 * Further entity authentication schemes.
 */
public final class ParseError {
    /** The scheme of UnauthenticatedAuthdata. */
    public static final ServerError Request = new ServerError("UNAUTHENTICATED");
    public static final ServerError JSONException = new ServerError("JSONException");
    public static final ServerError ServerError = new ServerError("ServerError");

    private ParseError() {
    }
}
