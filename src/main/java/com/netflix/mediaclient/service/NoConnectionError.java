/*
 * Keeps a process-wide client context, set through the package-level setter and read back by
 * valueOf(); instances carry an initialization status, and valueOf(Context) tells whether a UI
 * context is no longer usable.
 */
package com.netflix.mediaclient.service;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public final class NoConnectionError {
  /**
   * Static, so it is shared by all callers and stays null until values(...) has run.
   */
  private static PlatformClientContext clientContext;
  Status JSONException;

  static void values(PlatformClientContext clientContext) {
    NoConnectionError.clientContext = clientContext;
  }

  public static PlatformClientContext valueOf() {
    return clientContext;
  }

  NoConnectionError(Status status, Agent agent) {
    {
      // A status is required; an agent is optional.
      if (status == null) {
        throw new IllegalArgumentException(
            "InitializationAgentResult:: status can not be null!");
      }
      this.JSONException = status;
      if (agent != null) {
        agent.AuthFailureError();
      }
    }
  }

  public NoConnectionError() {}

  /**
   * Identifies if given context is an activity and checks its status for finishing or destroyed.
   *
   * <p>Context wrappers are unwrapped, since the given context may not be the activity itself.
   */
  public static boolean valueOf(Context uiContext) {
    boolean contextFinished = true;
    // A null context counts as finished, so callers treat it as unusable.
    if (uiContext == null) {
      return true;
    }
    Activity act = null;
    if (uiContext instanceof Activity) {
      act = (Activity) uiContext;
    } else {
      Context ctx = uiContext;
      // Unwraps nested ContextWrappers until an Activity appears; stops when a wrapper returns
      // itself or a non-wrapper is reached (a null base also ends here).
      while (act == null) {
        if (Activity.class.isInstance(ctx)) {
          act = Activity.class.cast(ctx);
          break;
        } else if (ctx instanceof ContextWrapper) {
          Context base = ((ContextWrapper) ctx).getBaseContext();
          if (base == ctx) {
            break;
          } else {
            ctx = base;
          }
        } else {
          break;
        }
      }
    }

    // Without an Activity underneath, such as an application context, the result is finished.
    if (act == null) {
      return true;
    }

    contextFinished = act.isFinishing() || act.isDestroyed();

    return contextFinished;
  }
}
