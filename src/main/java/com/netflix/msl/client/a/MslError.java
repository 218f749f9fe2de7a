/*
 * Base class that binds a handler to one MSL error code and keeps the client wrapper for handle().
 */
package com.netflix.msl.client.a;

/**
 * Base for handlers bound to a single MSL error code.
 */
abstract class MslError implements ErrorHandler{

    protected com.netflix.msl.client.valueOf client;

    MslError(com.netflix.msl.a.NetworkError networkError, com.netflix.msl.client.valueOf topLevelWrapper){
        // getErrorCode() runs here, before the subclass constructor body, so it must not read
        // subclass instance fields; the subclasses here return static fields.
        if(networkError.AuthFailureError() != getErrorCode()){
            throw new IllegalArgumentException("This class handle error code " + getErrorCode() + " and not " + networkError.AuthFailureError());
        }
        networkError.AuthFailureError();
        networkError.ParseError();
        networkError.NetworkError();
        networkError.NetworkError().valueOf();
        this.client = topLevelWrapper;
    }

    abstract int getErrorCode();
}
