/*
 * Handler for MSL error 106030; the base constructor refuses any other code, and handle() makes
 * one call on the client wrapper.
 */
package com.netflix.msl.client.a;

/**
 * Handles MSL error 106030.
 */
final class ResponseError extends MslError {

    static int errorCode = 106030;

    ResponseError(com.netflix.msl.a.NetworkError e, com.netflix.msl.client.valueOf topLevelWrapper) {
        super(e, topLevelWrapper);
    }

    @Override
    final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final void handle() {
        this.client.ParseError();
    }
}
