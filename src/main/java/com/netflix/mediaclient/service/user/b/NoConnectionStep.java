/*
 * Init step that always refreshes profiles. When the configuration agent's logD() returns false,
 * it first calls JSONException() on the user agent's logV().
 */
package com.netflix.mediaclient.service.user.b;

final class NoConnectionStep extends BaseUserInitStep {
    NoConnectionStep(com.netflix.mediaclient.service.JSONException services) {
        super(services);
    }

    @Override
    protected final void proceed() {
        Boolean enabled = Boolean.valueOf(configAgent().logD());
        if (!enabled.booleanValue()) {
            userAgent().logV().JSONException();
        }
        refreshProfiles();
    }
}
