/*
 * Holds the collaborators that user workflows share, and refreshes the profile list through the
 * MSL client. The constructor pulls the context, data store and logging helper from the user
 * agent, so the agent must already provide them. A refresh builds a request from the data store
 * and wraps it in a task. The task's callback writes the profile list back to the store on
 * success, and the task goes to the client. The caller's optional callback then receives the
 * resulting status.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.values;

abstract class BaseWorkflow {

  protected final UserAgentImpl values_3;

  protected final Handler JSONException_3;

  protected final values NetworkError;

  protected final Context context;

  protected final UserDataStore AuthFailureError;

  protected final String Request;

  protected final logDx store;

  BaseWorkflow(final Handler mainHandler, final UserAgentImpl userAgentData, final values mslClient) {
    this.JSONException_3 = mainHandler;
    this.values_3 = userAgentData;
    this.NetworkError = mslClient;
    this.context = userAgentData.AuthFailureError_3;
    this.AuthFailureError = userAgentData.Request$ResourceLocationType();
    // Request is read from the data store assigned on the line above, so these two assignments
    // must keep their order.
    this.Request = AuthFailureError.getPackageName();
    this.store = userAgentData.logV();
  }

  final void refreshProfileList(final UserAgentCallback callback) {
    com.netflix.mediaclient.service.user.a.Request.valueOf responseCallback =
        new com.netflix.mediaclient.service.user.a.Request.valueOf() {
      @Override
      public void NetworkError(final com.netflix.mediaclient.service.user.b.JSONException result, Status res) {
        if (res != null && res.valueOf()) {
          AuthFailureError.updateProfiles(result.valueOf(), false);
          com.netflix.mediaclient.b.values.logVerbose("nf_userAgent_baseWorkflow", "%s Profile list refreshed...", Request);
        } else {
          com.netflix.mediaclient.b.values.logWarn("nf_userAgent_baseWorkflow", "%s Profile list refreshed failed...", Request);
        }
        if (callback != null) {
          // A null status is replaced by a fixed default, so the callback never receives null.
          if (res == null) {
            res = com.netflix.mediaclient.android.app.JSONException.logVDump;
          }
          callback.AuthFailureError(res);
        }
      }
    };
    values_3.NoConnectionError();
    Request request = AuthFailureError.JSONException();
    com.netflix.mediaclient.service.msl.d.NetworkError<com.netflix.mediaclient.service.user.b.JSONException> task =
        new com.netflix.mediaclient.service.user.a.Request(responseCallback);
    // The request is attached to the task before the task is handed to the client.
    task.NetworkError(request);
    NetworkError.AuthFailureError(task);
  }
}
