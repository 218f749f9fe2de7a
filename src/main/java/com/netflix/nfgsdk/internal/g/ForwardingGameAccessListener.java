/*
 * Wraps another access listener. On success it logs the response and passes it to a method named
 * valueOf, found by reflection on a resolved class and invoked on the target object. Only then
 * does it forward the response to the next listener, if one is set. On error it only logs and
 * forwards. Exceptions from the reflective call are rethrown unchecked, so such a failure stops
 * the response from reaching next.
 */
package com.netflix.nfgsdk.internal.g;

import android.graphics.PointF;
import android.text.TextUtils;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.b.values;
import com.netflix.mediaclient.d.ParseError;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

class ForwardingGameAccessListener implements GameAccessListener {
  /**
   * May be null, in which case results stop at this listener.
   */
  GameAccessListener next;
  Object target;

  public ForwardingGameAccessListener(GameAccessListener next, Object target) {
    this.next = next;
    this.target = target;
  }

  @Override
  public void onSuccess(GamingAccessResponse response) {
    try {
      values.logInfo("nf_gameSession", "onCheckGameAccessSuccess " + response);
      // Hands the response to the target through a reflectively resolved class.
      try {
        Object[] args = {response};
        int first = 238 - TextUtils.getOffsetBefore("", 0);
        char second = (char) (android.os.Process.getGidForName("") + 51153);
        float length = PointF.length(0.0F, 0.0F);
        ((Class) ParseError.NetworkError(first, second, 46 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
            .getMethod("valueOf", GamingAccessResponse.class).invoke(target, args);
      } catch (Throwable e) {
        // Reflection wraps the invoked method's exception in an InvocationTargetException, so
        // throwing its cause surfaces the target's own exception instead.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      if (next != null) {
        next.onSuccess(response);
      }
    } catch (Throwable t) {
      // rethrow lets checked throwables escape onSuccess, whose signature declares none.
      throw rethrow(t);
    }
  }

  @Override
  public void onError(Status status) {
    values.logInfo("nf_gameSession", "onCheckGameAccessError statusCode=" + status);
    if (next != null) {
      next.onError(status);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
