/*
 * Init step that does no work and completes its callback at once with the app
 * JSONException.valueOf status.
 */
package com.netflix.mediaclient.service.user.b;

final class ParseErrorStep extends BaseUserInitStep {
    ParseErrorStep(com.netflix.mediaclient.service.JSONException services) {
        super(services);
    }

    @Override
    protected final void proceed() {
        this.callback.values(com.netflix.mediaclient.android.app.JSONException.valueOf);
    }
}
