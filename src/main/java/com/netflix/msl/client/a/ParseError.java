/*
 * Handler for MSL error 106046; the base constructor refuses any other code, and handle() makes
 * one call on the client's logger.
 */
package com.netflix.msl.client.a;

/**
 * Handles MSL error 106046.
 */
final class ParseError extends MslError {

    static int errorCode = 106046;

    ParseError(com.netflix.msl.a.NetworkError e, com.netflix.msl.client.valueOf topLevelWrapper) {
        super(e, topLevelWrapper);
    }

    @Override
    final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final void handle() {
        this.client.logVx().valueOf();
    }
}
