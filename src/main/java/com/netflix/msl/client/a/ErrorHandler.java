/*
 * Contract for MSL error handlers, run by calling handle().
 */
package com.netflix.msl.client.a;

public interface ErrorHandler {
    void handle();
}
