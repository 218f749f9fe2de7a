/*
 * Supplies the MSL client with what it needs from the app. User and profile identity come from
 * UserAgent, stored JSON comes through KeyStore, endpoints and transport come through MslRequest,
 * and per-entity delegates are wrapped in ErrorDelegate. The constructor builds these
 * collaborators once and seeds the delegate cache with a default delegate, which ServerError()
 * returns. AuthFailureError(String) finds delegates by entity identity, creating and caching them
 * on first use; it is synchronized because the plain HashMap is shared across calls. The remaining
 * callbacks forward to UserAgent actions such as logout and cookie clearing, write a log line, or
 * report an error.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.getLogTag;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.msl.b.NoConnectionError;

import java.util.HashMap;
import java.util.Map;

public final class MslErrorHandler implements com.netflix.msl.client.d.ParseError {
    private final Context context;
    private final UserAgent userAgent;
    private final KeyStore keyStore;
    private final MslRequest request;
    private final com.netflix.mediaclient.servicemgr.NetworkError errorCallback;
    private final com.netflix.mediaclient.android.app.values appState;

    private final ErrorDelegate defaultKey;
    /**
     * Keyed by ErrorDelegate.NetworkError(), the name of the delegate's identity value; lookups
     * use the entityIdentity string, so a hit needs the two strings to match.
     */
    private final Map<String, ErrorDelegate> cache = new HashMap<>();

    public MslErrorHandler(Context context, ConfigurationAgent configAgent, UserAgent userAgent,
            com.netflix.mediaclient.service.d.values serviceAgent,
            com.netflix.mediaclient.servicemgr.NetworkError callback,
            com.netflix.mediaclient.android.app.values appState) {
        this.userAgent = userAgent;
        this.context = context;
        this.errorCallback = callback;
        this.appState = appState;
        this.keyStore = new KeyStore(context);
        this.defaultKey = new ErrorDelegate(com.netflix.mediaclient.service.configuration.b.ParseError.values());
        // Seeding the cache means a lookup by the default delegate's identity returns this same
        // instance rather than a second wrapper.
        cache.put(defaultKey.NetworkError(), defaultKey);
        this.request = new MslRequest(configAgent, serviceAgent.getNetFactory());
    }

    @Override
    public String AuthFailureError() {
        return userAgent.getMSLUserCredentialRegistry().AuthFailureError();
    }

    @Override
    public String NetworkError() {
        return userAgent.getCurrentProfileGuid();
    }

    @Override
    public void JSONException() {
        userAgent.requestMslLogout();
    }

    @Override
    public void valueOf() {
        // Persist the forced ESN migration flag before handling the migration
        PreferenceUtils.putBoolean(context, "nf_drm_force_esn_migration", true);
        // When appState is present and its JSONException() is false, a util call with the context
        // runs. When appState is null or JSONException() is true, the callback receives
        // MSL_WEA_ESN_MIGRATION_NEEDED instead.
        if (appState != null && !appState.JSONException()) {
            com.netflix.mediaclient.util.values.values(context);
        } else {
            errorCallback.NetworkError(StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED);
        }
    }

    @Override
    public String values() {
        return PreferenceUtils.getString(context, "useragent_current_profile_id", null);
    }

    @Override
    public NoConnectionError ParseError() {
        return com.netflix.mediaclient.service.configuration.b.ParseError.values().JSONException();
    }

    @Override
    public synchronized com.netflix.msl.client.d.JSONException AuthFailureError(String entityIdentity) {
        final com.netflix.mediaclient.service.configuration.b.NoConnectionError entity =
                com.netflix.mediaclient.service.configuration.b.NoConnectionError.AuthFailureError(entityIdentity);
        // An identity that does not resolve to an entity returns null before the cache is
        // consulted.
        if (entity == null) return null;
        ErrorDelegate key = cache.get(entityIdentity);
        if (key == null) {
            final com.netflix.mediaclient.service.configuration.b.valueOf delegate =
                    com.netflix.mediaclient.service.configuration.b.ParseError.values(entity);
            // With no delegate for the entity nothing is cached and null is returned, so the next
            // call for that identity tries again.
            if (delegate != null) {
                key = new ErrorDelegate(delegate);
                // Stored under the delegate's own name, which later lookups by entityIdentity must
                // match for this wrapper to be reused.
                cache.put(key.NetworkError(), key);
            }
        }
        return key;
    }

    @Override
    public String valueOf(String error) {
        return error;
    }

    @Override
    public void JSONException(String message) {
        getLogTag.valueOf(context, message);
    }

    @Override
    public void NetworkError(String error) {
        // The message is wrapped in a new Throwable because the receiving method takes a
        // Throwable, not a string.
        com.netflix.mediaclient.service.b.ParseError.valueOf(new Throwable(error));
    }

    @Override
    public com.netflix.msl.client.d.JSONException ServerError() {
        return defaultKey;
    }

    @Override
    public com.netflix.msl.client.d.Request Request$ResourceLocationType() {
        return request;
    }

    @Override
    public com.netflix.msl.client.d.valueOf NoConnectionError() {
        return keyStore;
    }

    @Override
    public void Request() {
        userAgent.clearAllCookies();
    }
}
