/*
 * A player as an id string and a handle string.
 */
package com.netflix.android.api.player;

public interface PlayerIdentity {
    String getPlayerId();

    String getHandle();
}
