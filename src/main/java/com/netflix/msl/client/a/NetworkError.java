package com.netflix.msl.client.a;

/**
 * Picks the handler for an MSL error header by its error code.
 */
public final class NetworkError {
    private NetworkError() {
    }

    /** The handler for the error's code, or null when no handler takes that code. */
    public static ErrorHandler AuthFailureError(com.netflix.msl.a.NetworkError error, com.netflix.msl.client.valueOf client) {
        int code = error.AuthFailureError();
        if (code == AuthFailureError.errorCode) {
            return new AuthFailureError(error, client);
        }
        if (code == ParseError.errorCode) {
            return new ParseError(error, client);
        }
        if (code == ResponseError.errorCode) {
            return new ResponseError(error, client);
        }
        return null;
    }
}
