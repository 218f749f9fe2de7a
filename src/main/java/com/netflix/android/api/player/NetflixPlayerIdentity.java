/*
 * Returns the current player synchronously and looks up other players by id asynchronously. A
 * lookup result carries an overall RequestStatus with a description, and a map of per-player
 * results. Each per-player result holds an identity and a PlayerIdentityStatus.
 */
package com.netflix.android.api.player;

import java.util.List;
import java.util.Map;

/**
 * Player identities: the current player and a look-up by player id.
 */
public interface NetflixPlayerIdentity {
    PlayerIdentity getCurrentPlayer();

    void getPlayerIdentities(List<String> playerIds, GetPlayerIdentitiesCallback callback);

    interface GetPlayerIdentitiesCallback {
        void onGetPlayerIdentities(GetPlayerIdentitiesResult result);
    }

    final class GetPlayerIdentitiesResult {
        public RequestStatus status;
        public String description;
        public Map<String, PlayerIdentityResult> identities;
    }

    final class PlayerIdentityResult {
        public PlayerIdentity playerIdentity;
        public PlayerIdentityStatus status;
    }
}
