/*
 * Per-player lookup outcome: found, not found, or unavailable.
 */
package com.netflix.android.api.player;

public enum PlayerIdentityStatus {
    OK,
    NOT_FOUND,
    UNAVAILABLE
}
