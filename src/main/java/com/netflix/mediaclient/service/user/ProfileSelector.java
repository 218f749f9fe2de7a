/*
 * Contract for selecting a profile by guid and PIN, reporting the outcome through a
 * UserAgentCallback.
 */
package com.netflix.mediaclient.service.user;

public interface ProfileSelector {
    void selectProfile(String profileGuid, String pin, UserAgentCallback callback);
}
