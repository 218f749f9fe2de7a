/*
 * Enumerates error sources; only msl is defined.
 */
package com.netflix.mediaclient.service.error.e;

public enum ErrorSource {
    msl,
}
