package com.netflix.mediaclient.servicemgr.interface_.user;

/**
 * The account owner: its guid and the name of its primary profile.
 */
public interface User {
    String getProfileName();

    String getUserGuid();
}
