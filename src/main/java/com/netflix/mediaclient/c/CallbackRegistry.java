package com.netflix.mediaclient.c;

import com.netflix.mediaclient.service.user.UserAgentCallback;

import java.util.HashMap;
import java.util.Map;

/** {@code CallbackRegistry} keeps track of the {@link UserAgentCallback}s registered for each
 * {@link com.netflix.mediaclient.c.Owner}.
 */
public final class CallbackRegistry {

  
  /** Static instance. */
  public static CallbackRegistry INSTANCE = new CallbackRegistry();

  /**
   * All callbacks being watched.
   */
  private final Map<UserAgentCallback, UserAgentCallback> callbacks = new HashMap<UserAgentCallback, UserAgentCallback>();

  /** A map between the owner and their registered callbacks. */
  private final Map<Owner, Map<UserAgentCallback, UserAgentCallback>> ownerCallbacks =
      new HashMap<Owner, Map<UserAgentCallback, UserAgentCallback>>();

  /**
   * The constructor is private, so instances come only from INSTANCE.
   */
  private CallbackRegistry() { }

  /**
   * Register an owner within the callback registry.
   */
  public final void register(Owner owner) {
    // An owner that is already registered keeps its existing map, so registering it twice does not
    // drop its callbacks.
    Map<UserAgentCallback, UserAgentCallback> entityCallbacks = ownerCallbacks.get(owner);
    if (entityCallbacks == null) {
      ownerCallbacks.put(owner, new HashMap<UserAgentCallback, UserAgentCallback>());
    }
  }

  /**
   * Unregister all callbacks associated with an owner.
   */
  public final void unregister(Owner owner) {
    // Removing the owner first makes a repeated unregister a no-op, and each of its callbacks is
    // also dropped from the shared callbacks map.
    Map<UserAgentCallback, UserAgentCallback> entityCallbacks = ownerCallbacks.remove(owner);

    if (entityCallbacks != null) {
      for (UserAgentCallback callback : entityCallbacks.keySet()) {
        callbacks.remove(callback);
      }
    }
  }
}
