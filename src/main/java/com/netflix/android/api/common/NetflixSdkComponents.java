/*
 * Groups the SDK's features behind getters: core calls, push messaging, cloud saves, player
 * identity, stats and leaderboards. It also registers an event handler for user state changes and
 * for the SDK UI being shown or hidden. Each getter returns an interface, so a game depends only
 * on these contracts.
 */
package com.netflix.android.api.common;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;

/**
 * Entry point of the SDK for a game: gives access to all SDK features.
 */
public interface NetflixSdkComponents {
    NetflixSdk getNetflixSdk();

    void registerEventReceiver(NetflixSdkEventHandler listener);

    NetflixMessaging getNetflixMessaging();

    CloudSave getCloudSave();

    NetflixPlayerIdentity getNetflixPlayerIdentity();

    Stats getStats();

    Leaderboards getLeaderboards();
}
