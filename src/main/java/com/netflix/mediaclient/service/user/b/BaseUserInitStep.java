/*
 * Template for user init steps. NetworkError first passes the user agent's registry and the
 * loggable flag to the configuration agent. It then stores the callback and runs the subclass's
 * proceed(). Each subclass path must end by calling callback.values, either directly or through
 * refreshProfiles. The accessors look up the agents from the shared services object on every call
 * rather than caching them.
 */
package com.netflix.mediaclient.service.user.b;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.a.Request;
import com.netflix.mediaclient.service.user.UserAgentImpl;
import com.netflix.mediaclient.util.StringUtils;

abstract class BaseUserInitStep implements AuthFailureError {
    protected values callback;
    /**
     * True when the tag read from the user agent's data store is not blank; it is passed to the
     * configuration agent on every start.
     */
    private boolean loggable;
    private com.netflix.mediaclient.service.JSONException services;
    private String tag;

    protected abstract void proceed();

    BaseUserInitStep(com.netflix.mediaclient.service.JSONException services) {
        this.services = services;
        // Casts the UserAgent service to UserAgentImpl, so construction throws ClassCastException
        // if another implementation is registered.
        this.tag = ((UserAgentImpl) services.valueOf(UserAgent.class)).Request$ResourceLocationType().NoConnectionError();
        this.loggable = StringUtils.isNotBlank(this.tag);
    }

    @Override
    public final void NetworkError(values initCallback) {
        this.services.valueOf(ConfigurationAgent.class).AuthFailureError(((UserAgentImpl) this.services.valueOf(UserAgent.class)).Request$ResourceLocationType().JSONException(), this.loggable, null);
        // The callback must be set before proceed(), because every proceed path and every async
        // profile callback reads this.callback.
        this.callback = initCallback;
        proceed();
    }

    protected final UserAgentImpl userAgent() {
        return (UserAgentImpl) this.services.valueOf(UserAgent.class);
    }

    protected final ConfigurationAgent configAgent() {
        return this.services.valueOf(ConfigurationAgent.class);
    }

    protected final com.netflix.mediaclient.service.msl.valueOf mslProvider() {
        return (com.netflix.mediaclient.service.msl.valueOf) this.services.valueOf(com.netflix.mediaclient.service.msl.values.class);
    }

    // Fetches the profile list, then marks the user agent as initialized
    public final void refreshProfiles() {
        Request.valueOf onProfilesFetched = new Request.valueOf() {
            @Override
            public void NetworkError(JSONException result, Status status) {
                // On success the fetched profiles are stored; on failure the stored profiles are
                // left as they were.
                if (status.valueOf()) {
                    BaseUserInitStep.this.userAgent().Request$ResourceLocationType().updateProfiles(result.valueOf(), true);
                    com.netflix.mediaclient.b.values.logVerbose("nf_userAgent_init", "Profile list refreshed...");
                } else {
                    com.netflix.mediaclient.b.values.logWarn("nf_userAgent_init", "Profile list refreshed failed...");
                }
                com.netflix.mediaclient.b.values.logWarn("nf_userAgent_init", "Profile list refreshed failed, verify if pin is locked...");
                // This runs whether or not the fetch succeeded, so a failed fetch does not block
                // init.
                BaseUserInitStep.this.userAgent().Request$ResourceLocationType().AuthFailureError(true);
                com.netflix.mediaclient.b.values.logVerbose("nf_userAgent_init", "UserAgent initialized...");
                // The step always completes with the same status, regardless of the fetch outcome.
                BaseUserInitStep.this.callback.values(com.netflix.mediaclient.android.app.JSONException.valueOf);
            }
        };
        com.netflix.mediaclient.service.msl.valueOf mslProvider = mslProvider();
        this.userAgent().NoConnectionError();
        com.netflix.mediaclient.service.user.Request registry = this.userAgent().Request$ResourceLocationType().JSONException();
        com.netflix.mediaclient.service.msl.d.NetworkError<JSONException> request = new Request(onProfilesFetched);
        // The registry must be attached before the request is handed to the MSL provider for
        // sending.
        request.NetworkError(registry);
        mslProvider.AuthFailureError(request);
    }
}
