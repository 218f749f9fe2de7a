/*
 * Creates one NetflixSdkImpl for an application context and hands out the SDK and its feature
 * objects. Each feature getter creates its object lazily through the SDK's factory method, at most
 * once per Request, using double-checked locking on this instance. The volatile fields make a
 * created object fully visible to other threads. Event receivers registered here go straight to
 * the SDK.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;
import com.netflix.mediaclient.service.NetflixPlatform;

/**
 * Provides access to all SDK features.
 */
public final class Request implements NetflixSdkComponents  {
    private final NetflixSdkImpl sdk;
    private volatile CloudSave cloudSave;
    private volatile Leaderboards leaderboards;
    private volatile NetflixMessaging messaging;
    private volatile NetflixPlayerIdentity playerIdentity;
    private volatile Stats stats;

    /**
     * Creates the SDK components for the given Android application context, which must not be null.
     */
    public Request(Context applicationContext) {
        // The check runs before anything is built, so a null context fails here with this message
        // rather than inside GameAppContext.
        if (applicationContext == null) {
            throw new RuntimeException("applicationContext can't be null");
        }

        // The Gson instance comes from a shared util helper and is passed into the app context, so
        // every feature reads the same instance.
        sdk = new NetflixSdkImpl(new GameAppContext(applicationContext, com.netflix.mediaclient.util.Request.JSONException()));
    }

    @Override
    public final NetflixSdk getNetflixSdk() {
        return sdk;
    }

    /**
     * Optional API to receive state change events for the state of the Netflix SDK.
     */
    @Override
    public final void registerEventReceiver(NetflixSdkEventHandler listener) {
        sdk.registerEventHandler(listener);
    }

    @Override
    public final NetflixMessaging getNetflixMessaging() {
        // The volatile field is read once into a local. An already created object is then returned
        // without taking the lock, and the method returns the local rather than reading the field
        // again.
        NetflixMessaging result = messaging;
        if (result != null) {
            return result;
        }
        // The field is checked again inside the lock, because another thread may have created the
        // object after the first read. Without this second check, two messaging objects could be
        // built and one would overwrite the other.
        synchronized (this) {
            if (messaging == null) {
                messaging = sdk.createNetflixMessaging();
            }
            result = messaging;
        }
        return result;
    }

    @Override
    public final CloudSave getCloudSave() {
        CloudSave result = cloudSave;
        if (result != null) {
            return result;
        }
        synchronized (this) {
            if (cloudSave == null) {
                cloudSave = sdk.createCloudSave();
            }
            result = cloudSave;
        }
        return result;
    }

    @Override
    public final NetflixPlayerIdentity getNetflixPlayerIdentity() {
        NetflixPlayerIdentity result = playerIdentity;
        if (result != null) {
            return result;
        }
        synchronized (this) {
            if (playerIdentity == null) {
                playerIdentity = sdk.createPlayerIdentity();
            }
            result = playerIdentity;
        }
        return result;
    }

    @Override
    public final Stats getStats() {
        Stats result = stats;
        if (result != null) {
            return result;
        }
        synchronized (this) {
            if (stats == null) {
                stats = sdk.createStats();
            }
            result = stats;
        }
        return result;
    }

    @Override
    public final Leaderboards getLeaderboards() {
        Leaderboards result = leaderboards;
        if (result != null) {
            return result;
        }
        synchronized (this) {
            if (leaderboards == null) {
                // The same locked check applies as in the other getters, so concurrent first calls
                // still share one leaderboards object.
                leaderboards = sdk.createLeaderboards();
            }
            result = leaderboards;
        }
        return result;
    }

    /**
     * The SDK as its features reach it: the platform and the game's context.
     */
    public interface ResourceLocationType extends NetflixSdk {
        /**
         * NetflixSdkImpl implements this interface, and its factory methods pass this, so features
         * reach the platform and the game's context through these two methods.
         */
        NetflixPlatform getPlatform();

        PlatformClientContext getAppContext();
    }
}
