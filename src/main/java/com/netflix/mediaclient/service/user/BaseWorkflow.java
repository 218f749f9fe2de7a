package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.values;

/**
 * Shared state for user workflows, all taken from userAgentData in the constructor.
 */
abstract class BaseWorkflow {

  protected final logIx userAgentData;

  protected final Handler handler;

  protected final values mslClient;

  protected final Context context;

  protected final UserProfileStore userProfileStore;

  protected final String packageName;

  protected final logDx store;

  BaseWorkflow(final Handler mainHandler, final logIx userAgentData, final values mslClient) {
    this.handler = mainHandler;
    this.userAgentData = userAgentData;
    this.mslClient = mslClient;
    this.context = userAgentData.AuthFailureError_3;
    this.userProfileStore = userAgentData.Request$ResourceLocationType();
    // Depends on userProfileStore being assigned on the line above.
    this.packageName = userProfileStore.getPackageName();
    this.store = userAgentData.logV();
  }

  /**
   * Fetches the profile list through mslClient. On success it updates the store without showing
   * the profile gate. The callback, if given, always gets a non-null status, with a default used
   * when the response has none.
   */
  final void refreshProfileList(final UserAgentCallback callback) {
    com.netflix.mediaclient.service.user.a.Request.valueOf responseCallback =
        new com.netflix.mediaclient.service.user.a.Request.valueOf() {
      @Override
      public void NetworkError(final com.netflix.mediaclient.service.user.b.JSONException result, Status res) {
        if (res != null && res.valueOf()) {
          userProfileStore.updateProfiles(result.valueOf(), false);
          com.netflix.mediaclient.b.values.values("nf_userAgent_baseWorkflow", "%s Profile list refreshed...", packageName);
        } else {
          com.netflix.mediaclient.b.values.JSONException("nf_userAgent_baseWorkflow", "%s Profile list refreshed failed...", packageName);
        }
        if (callback != null) {
          if (res == null) {
            res = com.netflix.mediaclient.android.app.JSONException.logVDump;
          }
          callback.AuthFailureError(res);
        }
      }
    };
    userAgentData.NoConnectionError();
    Request request = userProfileStore.getRequestHelper();
    com.netflix.mediaclient.service.msl.d.NetworkError<com.netflix.mediaclient.service.user.b.JSONException> task =
        new com.netflix.mediaclient.service.user.a.Request(responseCallback);
    task.NetworkError(request);
    mslClient.AuthFailureError(task);
  }
}
