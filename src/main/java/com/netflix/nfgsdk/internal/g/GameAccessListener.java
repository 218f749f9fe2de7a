package com.netflix.nfgsdk.internal.g;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

/**
 * Receives the result of a game access check.
 */
public interface GameAccessListener {
  /**
   * Called once the access check succeeds; onError receives failures.
   */
  void onSuccess(GamingAccessResponse response);
  void onError(Status status);
}
