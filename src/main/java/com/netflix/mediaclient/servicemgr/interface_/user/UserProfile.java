/*
 * Splits a profile into two kinds of value. Some are read-only facts about the profile, such as
 * guid, name, avatar, language and the primary, kids and PIN-lock flags. The game-identity values
 * each have a setter, so callers can fill in the gamer id, logging id, token, handle, handle
 * configuration and ucid on an existing profile object.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

/**
 * A profile of the signed-in account, as the user agent and the screens see it.
 */
public interface UserProfile {
    String getAvatarUrl();

    boolean isPrimaryProfile();

    boolean isProfilePinLocked();

    boolean isKidsProfile();

    String getGamerProfileId();

    void setGamerProfileId(String gamerProfileId);

    String getLoggingId();

    void setLoggingId(String loggingId);

    String getGamerAccessToken();

    void setGamerAccessToken(String gamerAccessToken);

    String getFullHandle();

    void setFullHandle(String fullHandle);

    HandleConfiguration getHandleConfiguration();

    void setHandleConfiguration(HandleConfiguration handleConfiguration);

    String getPrimaryLanguage();

    String getUcid();

    void setUcid(String ucid);

    String getProfileName();

    String getProfileGuid();
}
