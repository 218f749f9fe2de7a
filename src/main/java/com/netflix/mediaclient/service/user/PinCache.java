/*
 * Keeps profile PINs in a map keyed by profile id and mirrors the whole map into one preference
 * string as JSON. That string is reloaded when the cache is built with a Context. The static
 * helpers post listener notifications to a Handler. Listeners therefore run later on that
 * handler's thread, and each Runnable iterates the set as it stands when it runs.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class PinCache {
  private static final String PIN_CACHE = "pin_cache";

  private Map<String, String> pins;
  private Context context;

  PinCache() {
  }

  static void notifyLogout(Handler handler, Set<UserStatusListener> userStatusListeners, final UserAgent.LogoutReason logoutReason) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        for (UserStatusListener userStatusListener : userStatusListeners) {
          userStatusListener.onLogout(logoutReason);
        }
      }
    });
  }

  static void notifyLogin(Handler handler, Set<UserStatusListener> userStatusListeners) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        for (UserStatusListener l : userStatusListeners) {
          l.onLogin();
        }
      }
    });
  }

  static void notifyProfileChange(Handler handler, Set<UserStatusListener> userStatusListeners, final Status status) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        for (UserStatusListener l : userStatusListeners) {
          // Each listener receives the negation of status.AuthFailureError(). A null status makes
          // the posted Runnable throw when the handler runs it.
          l.onProfileChange(!status.AuthFailureError());
        }
      }
    });
  }

  /**
   * Only this constructor creates the map and sets the context. After the no-arg constructor, put
   * and get throw on the null map.
   */
  PinCache(Context context) {
    pins = new HashMap<String, String>();
    this.context = context;
    load();
  }

  /**
   * Each call rewrites the full map into preferences. For example, pins {a:1} plus put("b","2")
   * stores {"a":"1","b":"2"}. A repeated profile id replaces its old PIN.
   */
  final void put(String profileId, String pin) {
    pins.put(profileId, pin);
    JSONObject object = new JSONObject();
    synchronized (pins) {
      try {
        for (String key : pins.keySet()) {
          object.put(key, pins.get(key));
        }
      } catch (org.json.JSONException e) {
      }
    }
    PreferenceUtils.putString(context, PIN_CACHE, object.toString());
  }

  final String get(String profileId) {
    return pins.get(profileId);
  }

  /**
   * Nothing is loaded when StringUtils.isBlank(data) holds. A parse failure keeps any entries read before
   * it.
   */
  private void load() {
    final String data = PreferenceUtils.getString(
        context,
        PIN_CACHE, null
    );
    if (StringUtils.isBlank(data)) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(data);
      JSONArray array = jsonObject.names();
      if (array != null && array.length() > 0) {
        for (int i = 0; i < array.length(); i++) {
          String name = array.getString(i);
          pins.put(name, jsonObject.getString(name));
        }
      }
    } catch (Throwable t) {
    }
  }
}
