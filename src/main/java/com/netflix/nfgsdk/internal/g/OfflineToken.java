package com.netflix.nfgsdk.internal.g;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.b.values;
import com.netflix.mediaclient.d.ParseError;
import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * Holds one offline token and its expiry in memory, mirrored in the preference
 * "pref_ngp_offlinetoken".
 */
class OfflineToken {
  /**
   * Time in ms since the epoch when the token expires.
   */
  public long offlineTokenExpiryTimeMs = -1L;

  /**
   * The offline token.
   */
  public String offlineToken = "";

  OfflineToken() {}

  /**
   * Check if we have a valid token which is not expired.
   */
  public boolean isValid() {
    long now = System.currentTimeMillis();
    // Only a positive expiry that has already passed makes the token invalid. The -1 left by
    // clear() or by a failed load counts as valid.
    if (offlineTokenExpiryTimeMs > 0 && now > offlineTokenExpiryTimeMs) {
      // Token is expired
      values.logInfo("nf_gameSession", "isValid offline token expired offlineTokenExpiryTimeMs=%d, currentTime=%d",
          offlineTokenExpiryTimeMs, now);
      return false;
    }

    values.logInfo("nf_gameSession", "isValid yes");
    return true;
  }

  /**
   * Clear the offline token and corresponding expiry time.
   */
  public void clear(Context context) {
    offlineToken = "";
    offlineTokenExpiryTimeMs = -1;
    PreferenceUtils.putString(context, "pref_ngp_offlinetoken", null);
  }

  /**
   * Load the last persisted token and its expiry time from the preferences,
   * if we don't already have one in memory.
   */
  public void load(Context context) {
    try {
      // -1 marks an empty in-memory state. Any other expiry, even 0, means a token is already
      // held, so the preferences are not read.
      if (offlineTokenExpiryTimeMs != -1) {
        return;
      }

      String pref = PreferenceUtils.getString(context, "pref_ngp_offlinetoken", null);
      if (pref == null) {
        return;
      }

      // The expiry time is read from the token by a reflectively resolved class.
      long expiry;
      try {
        Object[] args = {pref};
        int first = 237 - TextUtils.lastIndexOf("", '0', 0, 0);
        char second = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 51153);
        long threadTime = SystemClock.currentThreadTimeMillis();
        expiry = (Long) ((Class) ParseError.NetworkError(first, second,
            47 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
            .getDeclaredMethod("JSONException", String.class).invoke(null, args);
      } catch (Throwable e) {
        // A reflective call wraps whatever the method throws. Rethrowing the cause surfaces the
        // method's own exception rather than the wrapper.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      // Both fields change only after the expiry is read, so a failing read leaves the previous
      // token and expiry in place.
      offlineTokenExpiryTimeMs = expiry;
      offlineToken = pref;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Update the current token and its expiry time. Persist in the preferences.
   */
  public void save(Context context, String token) {
    try {
      // A null token changes nothing, neither in memory nor in the preferences.
      if (token == null) {
        return;
      }

      // The token is stored before its expiry is read. If that read throws, the preference holds
      // the new token while memory keeps the old one.
      PreferenceUtils.putString(context, "pref_ngp_offlinetoken", token);

      // The expiry time is read from the token by a reflectively resolved class.
      long expiry;
      try {
        Object[] args = {token};
        int first = 238 - (ViewConfiguration.getEdgeSlop() >> 16);
        char second = (char) (51151 - TextUtils.indexOf("", '0', 0));
        long elapsed = SystemClock.elapsedRealtime();
        expiry = (Long) ((Class) ParseError.NetworkError(first, second,
            47 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)))
            .getMethod("JSONException", String.class).invoke(null, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      offlineTokenExpiryTimeMs = expiry;
      offlineToken = token;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so checked throwables escape without a throws clause.
    // Callers write "throw rethrow(t)" so the compiler sees the method end.
    throw (T) thrown;
  }
}
