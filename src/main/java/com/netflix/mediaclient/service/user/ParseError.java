/*
 * Runs the password sign-in flow. values() starts a login that may retry once. Each attempt builds
 * a result callback and a credential registry for the TEMP_PROFILE_ID placeholder, then submits a
 * login request through the inherited NetworkError client. A usable response goes to the inherited
 * values(...) with a second callback, which logs SignInSucceeded or SignInFailed and passes the
 * final Status to the caller's valueOf listener. A failed first attempt repeats once; a second
 * failure is logged and reported.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.android.app.Status;

final class ParseError extends NetworkError {
    /**
     * Receives the final Status of a password login. A first attempt that fails and is retried
     * does not call it; only the completing attempt does.
     */
    public interface valueOf {
        void onPasswordLoginComplete(Status status);
    }

    ParseError(Handler callbackThread, UserAgentImpl uma, com.netflix.mediaclient.service.msl.values mslClient) {
        super(callbackThread, uma, mslClient);
    }

    /**
     * Passes retry as true, so one login sends at most two requests.
     */
    final void values(LoginParams loginParams, valueOf logIn) {
        login(loginParams, logIn, true);
    }

    /**
     * retry says whether a failed attempt may start one more. The recursive call passes false, so
     * the chain stops after two attempts.
     */
    private void login(final LoginParams loginParams, final valueOf logIn, final boolean retry) {
        values_3.Request$ResourceLocationType().JSONException().AuthFailureError();
        values_3.Request$ResourceLocationType().JSONException().values("TEMP_PROFILE_ID");
        com.netflix.mediaclient.service.user.a.AuthFailureError.valueOf querier = new com.netflix.mediaclient.service.user.a.AuthFailureError.valueOf() {
            @Override
            public void valueOf(com.netflix.mediaclient.service.user.b.JSONException response, Status responseStatus) {
                // Success needs both an ok status and a non-null response. An ok status with a
                // null response is treated as a failure and takes the retry branch.
                if (responseStatus.valueOf() && response != null) {
                    final ParseError parseError = ParseError.this;
                    parseError.values(response, new NetworkError.AuthFailureError() {
                        @Override
                        public void AuthFailureError() {
                            com.netflix.mediaclient.b.values.logVerbose("nf_userAgent_FlowPwd", "%s LoginPwd sign in success!", ParseError.this.Request);
                            String token = ParseError.this.Request;
                            Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.password));
                            // Stores the signed-in flag under "nf_user_status_loggedin" before
                            // telling the caller, so code run from the callback already sees it as
                            // true.
                            com.netflix.mediaclient.util.PreferenceUtils.putBoolean(ParseError.this.values_3.AuthFailureError_3, "nf_user_status_loggedin", true);
                            // On success the caller gets the fixed JSONException.valueOf status,
                            // not the server's status.
                            logIn.onPasswordLoginComplete(com.netflix.mediaclient.android.app.JSONException.valueOf);
                        }

                        @Override
                        public void AuthFailureError(Status status) {
                            com.netflix.mediaclient.b.values.logWarn("nf_userAgent_FlowPwd", "%s LoginPwd sign in failed!", ParseError.this.Request);
                            String token = ParseError.this.Request;
                            Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
                            logIn.onPasswordLoginComplete(status);
                        }
                    });
                } else if (retry) {
                    com.netflix.mediaclient.b.values.logVerbose("nf_userAgent_FlowPwd", "login failed but trying one more time.");
                    // Runs the same parameters and listener again with retry false. If this
                    // attempt also fails, it reaches the else branch below.
                    ParseError.this.login(loginParams, logIn, false);
                } else {
                    String token2 = ParseError.this.Request;
                    Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
                    // Reports the status from the second attempt as it is.
                    logIn.onPasswordLoginComplete(responseStatus);
                }
            }
        };
        Request request = values_3.Request$ResourceLocationType().JSONException();
        // The request config uses the placeholder profile id "TEMP_PROFILE_ID", the same value as
        // UserAgent.TEMP_PROFILE_ID.
        com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry requestConfig = UserData.create("TEMP_PROFILE_ID", null, request);
        values_3.NoConnectionError();
        com.netflix.mediaclient.service.msl.d.NetworkError<com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError> loginRequest = new com.netflix.mediaclient.service.user.a.AuthFailureError(loginParams, querier);

        // The config must be attached before the request is handed to the client on the next line.
        loginRequest.NetworkError(requestConfig);
        this.NetworkError.AuthFailureError(loginRequest);
    }
}
