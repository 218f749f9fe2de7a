/*
 * Outcome of a player identity request: OK or one of four error kinds.
 */
package com.netflix.android.api.player;

public enum RequestStatus {
    OK,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_UNKNOWN,
    ERROR_NETWORK,
    ERROR_LIMIT_EXCEEDED
}
