/*
 * Declares a game session's lifecycle and access-check contract, and takes on SDK event handling
 * and agent duties through its two parent interfaces.
 */
package com.netflix.nfgsdk.internal.g;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.mediaclient.service.Agent;

public interface GameSession extends NetflixSdkEventHandler, Agent {
  void checkGameAccess(GameAccessListener listener);

  void onConnectionLost();

  boolean isSessionActive();

  void startSession();

  void stopSession();

  boolean hasGameAccess();
}
