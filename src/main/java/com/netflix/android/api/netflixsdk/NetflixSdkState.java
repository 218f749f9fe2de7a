package com.netflix.android.api.netflixsdk;

/**
 * State of the SDK as sent to the game: the current profile (null when none is signed in) and
 * the one before it.
 */
public final class NetflixSdkState {
    public final NetflixProfile currentProfile;
    public final NetflixProfile previousProfile;

    public NetflixSdkState(NetflixProfile currentProfile, NetflixProfile previousProfile) {
        this.currentProfile = currentProfile;
        this.previousProfile = previousProfile;
    }
}
