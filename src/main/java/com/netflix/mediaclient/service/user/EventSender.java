package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the user agent: callback delivery on the agent's handler, the stored profile list and
 * the shared-logout and handle rules.
 */
public final class EventSender {
    private static final String PROFILES_DATA = "useragent_userprofiles_data";
    private static final String LOGOUT_SERVICED_TIME = "pref_ngp_logout_serviced_time";

    private EventSender() {
    }

    /** Nothing on this device holds these two web credentials. */
    static String values(Context context) {
        return null;
    }

    static String JSONException(Context context) {
        return null;
    }

    /**
     * A shared logout counts when another app signed out after this app last signed in (or
     * serviced a logout).
     */
    static boolean values(Context context, NgpStoreApi.LogoutStoreBlob blob) {
        if (blob == null) {
            return false;
        }
        return blob.sharedSignOutTime > com.netflix.mediaclient.util.PreferenceUtils.getLong(context, LOGOUT_SERVICED_TIME, 0L);
    }

    static void valueOf(Handler handler, final boolean logoutNeeded, final UserAgent.SharedLogoutCheckCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSharedLogoutCheckDone(logoutNeeded);
            }
        });
    }

    /** Sign-in done: the callback gets the account owner's guid and name. */
    static void values(Handler handler, final Status status, final User user, final UserAgentCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginComplete(status, user == null ? null : user.getUserGuid(), user == null ? null : user.getProfileName());
            }
        });
    }

    /** Profile change done: the callback gets the current profile's guid and name. */
    static void values(Handler handler, final Status status, final UserProfile profile, final UserAgentCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProfileChangeComplete(status, profile == null ? null : profile.getProfileGuid(), profile == null ? null : profile.getProfileName());
            }
        });
    }

    /** Reads the list that values(Context, List) stores; null when it does not parse. */
    static List<UserProfile> AuthFailureError(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<UserProfile> profiles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                profiles.add(new com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError(array.getJSONObject(i)));
            }
            return profiles;
        } catch (Throwable e) {
            return null;
        }
    }

    static void values(Context context, List<UserProfile> profiles) {
        JSONArray array = new JSONArray();
        try {
            for (UserProfile profile : profiles) {
                array.put(new JSONObject(profile.toString()));
            }
        } catch (org.json.JSONException e) {
            return;
        }
        com.netflix.mediaclient.util.PreferenceUtils.putString(context, PROFILES_DATA, array.toString());
    }

    /** True for a profile that must create its handle: one is required and it has none. */
    public static boolean values(UserProfile profile) {
        HandleConfiguration configuration = profile.getHandleConfiguration();
        return configuration != null && configuration.isHandleRequired() && StringUtils.isBlank(profile.getFullHandle());
    }
}
