/*
 * Signs in with a single sign-on token from the shared store. AuthFailureError reads the stored
 * blob. With no usable token it finishes at once. Otherwise consume sets the temporary profile id,
 * builds a token request and hands it to the inherited NetworkError queue. The response goes
 * through the inherited values method, whose success branch logs the sign-in, sets the logged-in
 * flag and reports success. Every outcome ends in complete, which posts the callback to the
 * handler.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.SharedStorageReader;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * SSO sign-in: reads the SSO token that another app left in the shared store, consumes it, and
 * stores the account it answers with as the password sign-in does.
 */
final class NoConnectionError extends NetworkError {
    public interface valueOf {
        void onSsoLoginComplete(Status status);
    }

    private final NgpStoreApi storeApi;

    NoConnectionError(Handler callbackThread, UserAgentImpl uma, com.netflix.mediaclient.service.msl.values mslClient, NgpStoreApi storeApi) {
        super(callbackThread, uma, mslClient);
        this.storeApi = storeApi;
    }

    final void AuthFailureError(final valueOf callback) {
        SharedStorageReader.readSso(Request, storeApi, new SharedStorageReader.SsoCallback() {
            @Override
            public void onSsoRead(NgpStoreApi.NgpSsoStoreBlob blob) {
                // A null blob and a blank token are treated alike: the callback gets startSession
                // and no network request is made.
                if (blob == null || com.netflix.mediaclient.util.StringUtils.isBlank(blob.ssoToken)) {
                    complete(callback, com.netflix.mediaclient.android.app.JSONException.startSession);
                } else {
                    consume(blob.ssoToken, callback);
                }
            }
        });
    }

    private void consume(String ssoToken, final valueOf callback) {
        // Sets TEMP_PROFILE_ID before the request is built, on the same object that is later
        // passed into the request's user data.
        values_3.Request$ResourceLocationType().JSONException().values(UserAgent.TEMP_PROFILE_ID);
        com.netflix.mediaclient.service.user.a.values request = new com.netflix.mediaclient.service.user.a.values(ssoToken, values_3.AuthFailureError_3, null, new com.netflix.mediaclient.service.user.a.values.NetworkError() {
            @Override
            public void values(com.netflix.mediaclient.service.user.b.JSONException response) {
                NoConnectionError.this.values(response, new NetworkError.AuthFailureError() {
                    @Override
                    public void AuthFailureError() {
                        Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.sso));
                        // Written only on this success path; a failed sign-in leaves the flag as
                        // it was.
                        com.netflix.mediaclient.util.PreferenceUtils.putBoolean(values_3.AuthFailureError_3, "nf_user_status_loggedin", true);
                        complete(callback, com.netflix.mediaclient.android.app.JSONException.valueOf);
                    }

                    @Override
                    public void AuthFailureError(Status status) {
                        complete(callback, status);
                    }
                });
            }

            @Override
            public void valueOf(Status status) {
                // Request-level failures skip the account step and go straight to complete with
                // the failure status.
                complete(callback, status);
            }
        });
        request.NetworkError(UserData.create(UserAgent.TEMP_PROFILE_ID, null, values_3.Request$ResourceLocationType().JSONException()));
        this.NetworkError.AuthFailureError(request);
    }

    private void complete(final valueOf callback, final Status status) {
        // Each outcome is posted to this handler, so the callback runs on that thread, including
        // the early no-token case.
        JSONException_3.post(new Runnable() {
            @Override
            public void run() {
                callback.onSsoLoginComplete(status);
                // Listeners hear of the login only after the caller's callback has run, and only
                // when status.valueOf() is true.
                if (status.valueOf()) {
                    PinCache.notifyLogin(JSONException_3, values_3.getStatusListeners());
                }
            }
        });
    }
}
