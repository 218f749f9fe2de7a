/*
 * Holds the signed-in user, the account's profile list and the current profile in memory, and
 * mirrors the user and the list into preferences so that restoreState can rebuild them after a
 * restart. The Request helper owns the id that requests are made under. Sign-in, profile switch,
 * profile refresh and logout each change this id or the current profile. setCurrentProfile
 * resolves a guid against userProfiles, so with no list loaded the current profile is cleared.
 * updateProfiles decides whether the current profile survives a refresh; if it does not, it falls
 * back to the profile whose guid equals the user's guid and shows the profile gate.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.session.ProfileGuid;
import com.netflix.mediaclient.service.JSONException;
import com.netflix.mediaclient.service.msl.values;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.logVDump;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.ArrayList;
import java.util.List;

public final class UserDataStore {
  private static final String PROFILES_DATA = "useragent_userprofiles_data";
  private static final String USER_DATA = "useragent_user_data";
  private static final String CURRENT_PROFILE_ID = "useragent_current_profile_id";
  private static final String USER_STATUS_LOGGEDIN = "nf_user_status_loggedin";

  private final Context context;
  private final PinCache pinCache;
  /**
   * Read once at construction. Later calls to requestHelper.values do not update it, so
   * NoConnectionError keeps reporting the id that was stored at start-up.
   */
  private final String currentProfileId;
  private final PlatformClientContext platformContext;

  private User user;
  private UserProfile currentProfile;

  /**
   * True once a profile has been made current for any reason other than login; logout resets it.
   */
  private boolean profileSelected;
  private List<UserProfile> userProfiles;

  private final Request requestHelper;
  private final JSONException serviceManager;

  UserDataStore(final PlatformClientContext platformContext,
      final Handler mainThreadHandler,
      final JSONException serviceManager) {
    this.platformContext = platformContext;
    this.context = platformContext.getContext();
    this.requestHelper = new Request(this.context, serviceManager);
    this.serviceManager = serviceManager;
    currentProfileId = PreferenceUtils.getString(context, CURRENT_PROFILE_ID, null);
    this.pinCache = new PinCache(context);
  }

  final void restoreState() {
    final String profilesData = PreferenceUtils.getString(context, PROFILES_DATA, null);
    // A missing key leaves userProfiles null, which makes the setCurrentProfile call below clear
    // the current profile.
    if (profilesData != null) {
      userProfiles = EventSender.AuthFailureError(profilesData);
    }

    final String userData = PreferenceUtils.getString(context, USER_DATA, null);
    if (userData != null) {
      // A stored but blank string gives no user; a missing key leaves user as it was.
      user = !StringUtils.isBlank(userData)
          ? new com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(userData) : null;
    }

    // Restore the last current profile
    final String guid = currentProfileId;
    // The id comes from the field read at construction. It becomes the request id again, and is
    // resolved against the restored profiles, only when the msl agent's check accepts it.
    if (((values) serviceManager.getAgent("msl")).JSONException(guid)) {
      requestHelper.values(guid);
      setCurrentProfile(guid, getLogTag.restoreProfile);
    }
  }

  final void addOrUpdateProfile(final UserProfile UserProfile) {
    boolean updated = false;

    // Loading the stored list here means an update made before restoreState extends the stored
    // profiles instead of replacing them with a one-entry list. A blank or missing entry starts an
    // empty list.
    if (userProfiles == null) {
      final String profilesData = PreferenceUtils.getString(context, PROFILES_DATA, null);
      if (StringUtils.isNotBlank(profilesData)) {
        userProfiles = EventSender.AuthFailureError(profilesData);
      }
      if (userProfiles == null) {
        userProfiles = new ArrayList<>();
      }
    }

    int index = 0;
    // Matches by guid with safeEquals. For example, with the list [A, B] and a new B that has B's
    // guid, the loop stops at index 1 and that entry is replaced; an unknown guid leaves index
    // equal to the list size, and the profile is appended.
    for (UserProfile up : userProfiles) {
      if (StringUtils.safeEquals(up.getProfileGuid(), UserProfile.getProfileGuid())) {
        updated = true;
        break;
      }
      index++;
    }

    if (updated) {
      userProfiles.set(index, UserProfile);
    } else {
      userProfiles.add(UserProfile);
    }

    EventSender.values(context, userProfiles);
  }

  /**
   * Finds the entry of userProfiles whose guid equals the given one. The login tag makes the
   * profile current without marking it selected and without starting a logging session. Each match
   * also sets the locale manager's language to the profile's primary language. No match, or no
   * list, clears the current profile.
   */
  public final void setCurrentProfile(final String guid, final getLogTag tag) {

    if (userProfiles == null) {
      currentProfile = null;
      return;
    }

    for (UserProfile up : userProfiles) {
      if (up.getProfileGuid().equals(guid)) {
        currentProfile = up;
        if (tag != getLogTag.login) {
          // Outside of login, mark the profile as selected and start a new logging session
          profileSelected = true;
          Logger.INSTANCE.startSession(new ProfileGuid(guid));
        }
        com.netflix.mediaclient.b.values.getLocaleManager(context).values(currentProfile.getPrimaryLanguage());
        if (tag == getLogTag.restoreProfile) {
          currentProfile.isProfilePinLocked();
        }
        return;
      }
    }

    //clearing if user profile not found
    currentProfile = null;
  }

  final void setUser(final User user) {
    if (user == null) {
      return;
    }
    this.user = user;

    // Stored as toString(); restoreState passes this string back to the leaf constructor.
    PreferenceUtils.putString(context, USER_DATA, user.toString());
  }

  final void setProfiles(final List<UserProfile> profiles) {
    if (profiles == null) {
      return;
    }
    // Replaces the list without touching the current profile; the sign-in workflow selects one
    // right afterwards with setCurrentProfile.
    userProfiles = profiles;
    requestHelper.AuthFailureError();
    EventSender.values(context, userProfiles);
  }

  /**
   * The current profile is kept if the refreshed list still has an entry whose guid equals the
   * request id; otherwise the method falls back to another profile. With showProfileGate set, a
   * locked current profile is also sent to the gate.
   */
  public final void updateProfiles(List<UserProfile> profiles, boolean showProfileGate) {
    if (profiles == null) {
      return;
    }
    userProfiles = profiles;
    requestHelper.AuthFailureError();
    boolean forceSelectRequired = true;
    // If it contains currently selected profile - we're all good
    for (UserProfile up : profiles) {
      if (up.getProfileGuid() != null && up.getProfileGuid().equals(requestHelper.AuthFailureError())) {
        forceSelectRequired = false;

        // The refreshed entry may lack the logging id, gamer profile id and access token held
        // locally. Each missing value is copied from the previous current profile, because
        // ParseError reports SignedIn only when all three are set. For example, a server entry
        // with a logging id but no token keeps its own logging id and takes the old token.
        final String gamerProfileId = currentProfile != null ? currentProfile.getGamerProfileId() : null;
        final String loggingId = currentProfile != null ? currentProfile.getLoggingId() : null;
        final String accessToken = currentProfile != null ? currentProfile.getGamerAccessToken() : null;

        if (up.getLoggingId() != null) {
          up.getLoggingId();
        } else {
          up.setLoggingId(loggingId);
        }
        if (up.getGamerProfileId() != null) {
          up.getGamerProfileId();
        } else {
          up.setGamerProfileId(gamerProfileId);
        }
        if (up.getGamerAccessToken() != null) {
          up.getGamerAccessToken();
        } else {
          up.setGamerAccessToken(accessToken);
        }

        currentProfile = up;
        break;
      }
    }
    // The request id falls back to the user's guid, so user must be set here. setCurrentProfile
    // then picks the entry with that guid and, because the tag is not login, marks it selected and
    // starts a session.
    if (forceSelectRequired) {
      // Current profile is no more selectable - fall back to selection gate
      user.getUserGuid();
      requestHelper.values(user.getUserGuid());
      requestHelper.AuthFailureError();
      setCurrentProfile(requestHelper.AuthFailureError(), getLogTag.currentProfileDeleted);
      platformContext.getSdkUi().showProfileGate(ProfileGateReason.currentProfileDeletedElsewhere);
    }
    EventSender.values(context, userProfiles);
    //goes to selection screen
    if (showProfileGate) {
      // currentProfile must be non-null here.
      if (currentProfile.isProfilePinLocked() || EventSender.values(currentProfile)) {
        platformContext.getSdkUi().showProfileGate(ProfileGateReason.currentProfilePinLocked);
      }
    }
  }

  /**
   * Show the profile gate if the current profile is locked. This
   * does nothing in case it is not.
   */
  public final void AuthFailureError(final boolean goToGateInNeeded) {
    if (currentProfile.isProfilePinLocked() || EventSender.values(currentProfile)) {
      platformContext.getSdkUi().showProfileGate(ProfileGateReason.currentProfilePinLocked);
    }
  }

  public final Request JSONException() {
    return requestHelper;
  }

  //Getters and setters for user agent
  final User AuthFailureError() {
    return user;
  }

  final UserProfile valueOf() {
    return currentProfile;
  }

  /**
   * True only for a current profile that has a guid accepted by the msl agent's check.
   */
  final boolean logVx() {
    if (currentProfile == null) {
      return false;
    }
    final String profileId = currentProfile.getProfileGuid();
    if (profileId == null) {
      return false;
    }
    return ((values) serviceManager.getAgent("msl")).JSONException(profileId);
  }

  public final List<UserProfile> Request$ResourceLocationType() {
    return userProfiles;
  }

  public final String NoConnectionError() {
    return currentProfileId;
  }

  /**
   * Returns null for no list or for an id that StringUtils.isBlank rejects; null entries are skipped.
   */
  final UserProfile NetworkError(final String guid) {
    if (userProfiles == null) {
      return null;
    }
    if (StringUtils.isBlank(guid)) {
      return null;
    }

    for (UserProfile up : userProfiles) {
      if (up != null && guid.equals(up.getProfileGuid())) {
        return up;
      }
    }

    return null;
  }

  /**
   * For example, a current profile with gamer profile id, logging id and access token all set is
   * SignedIn; if any one of them is missing, the result is SignedInForceSelectProfile.
   */
  final UserAgent.UserState ParseError() {
    if (currentProfile == null) {
      return UserAgent.UserState.NotSignedIn;
    } else {
      boolean hasCredentials =
          currentProfile.getGamerProfileId() != null
              && currentProfile.getLoggingId() != null
              && currentProfile.getGamerAccessToken() != null;
      if (hasCredentials) { // only valid profile is truly signed in
        return UserAgent.UserState.SignedIn;
      } else {
        return UserAgent.UserState.SignedInForceSelectProfile;
      }
    }
  }

  /**
   * Switches to the given profile. The request id and its stored copy change first, then the
   * profile is merged into the list by guid. setCurrentProfile then resolves that same guid, so
   * currentProfile ends up as the list's entry, marked selected, with a new logging session.
   * profile must be non-null, because its guid is read at the end.
   */
  final void AuthFailureError(String loginUserProfileGUID, UserProfile profile) {
    requestHelper.values(loginUserProfileGUID);
    addOrUpdateProfile(profile);
    if (profile != null) {
      final String language = profile.getPrimaryLanguage();
      com.netflix.mediaclient.b.values.getLocaleManager(context).values(language);
    }
    currentProfile = profile;
    setCurrentProfile(profile.getProfileGuid(), getLogTag.switchProfile);
  }

  final void ServerError() {
    logVDump dump = new logVDump(context);
    dump.AuthFailureError(PROFILES_DATA);
    dump.AuthFailureError(USER_DATA);
    dump.AuthFailureError(CURRENT_PROFILE_ID);
    dump.NetworkError(USER_STATUS_LOGGEDIN);
    dump.values();
  }

  final void JSONException(UserAgent.LogoutReason logoutReason) {
    // Clears the request id with its stored copy and all in-memory state; this method leaves the
    // stored user and profile list entries in place.
    requestHelper.Request();
    currentProfile = null;
    userProfiles = null;
    user = null;
    profileSelected = false;

    if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
      // Write a logout record with this package name and timestamp so other applications log out too.
      NgpStoreApi storeApi = serviceManager.getNgpStoreApi();
      NgpStoreApi.LogoutStoreBlob blob = new NgpStoreApi.LogoutStoreBlob();
      // Both times get the same millisecond value.
      blob.sharedSignOutTime = System.currentTimeMillis();
      blob.creationTimeInMs = blob.sharedSignOutTime;
      blob.writer = getPackageName();
      storeApi.writeLogoutStore(blob);
    }
  }

  final String getPackageName() {
    return context.getPackageName();
  }

  // Set in setCurrentProfile() when a profile is selected outside of login.
  final boolean values() {
    return profileSelected;
  }

  final void valueOf(String profileId, String pin) {
    // Keyed by profile guid.
    this.pinCache.put(profileId, pin);
  }

  // Returns the cached PIN of a PIN locked profile, or null if none is cached or the profile is not PIN locked
  final String values(UserProfile currentProfile) {
    if (currentProfile.isProfilePinLocked()) {
      return pinCache.get(currentProfile.getProfileGuid());
    } else {
      return null;
    }
  }
}
