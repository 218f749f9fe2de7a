package com.netflix.nfgsdk.internal.g;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.a.e.CheckGamingAccessRequest;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.data.e.NoConnectionError;

/**
 * The game-session agent: tracks gameplay sessions with a {@link GameSessionTracker} as the app
 * moves between foreground and background, checks game access with the server and keeps the
 * offline token that the access check returns.
 */
public final class JSONException extends com.netflix.mediaclient.service.NetworkError implements GameSession {
  private final OfflineToken offlineToken = new OfflineToken();
  private GameSessionTracker tracker;

  public JSONException(PlatformClientContext clientContext, String[] dependencies) {
    super(clientContext, dependencies);
  }

  @Override
  protected void doInit() {
    offlineToken.load(AuthFailureError_3);
    tracker = new GameSessionTracker(valueOf_3, new NoConnectionError());
    setStatus(com.netflix.mediaclient.android.app.JSONException.valueOf);
  }

  @Override
  public String AuthFailureError() {
    return "session";
  }

  /** The app came to the foreground. */
  public void ServerError() {
    startSession();
  }

  /** The app went to the background. */
  public void NoConnectionError() {
    stopSession();
  }

  /** The user logged out: the offline token goes, and the session follows the profile. */
  public void logV() {
    offlineToken.clear(AuthFailureError_3);
    onConnectionLost();
  }

  /** Consumes a successful access check: keeps its offline token and the renewed access token. */
  public void valueOf(GamingAccessResponse response) {
    offlineToken.save(AuthFailureError_3, response.getNgpToken());
    if (response.getAccessToken() != null) {
      valueOf_3.valueOf(UserAgent.class).onGamerAccessTokenRenewed(response.getAccessToken());
    }
  }

  @Override
  public void checkGameAccess(GameAccessListener listener) {
    UserAgent userAgent = valueOf_3.valueOf(UserAgent.class);
    UserProfile profile = userAgent.getCurrentProfile();
    valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class).AuthFailureError(
        new CheckGamingAccessRequest(new ForwardingGameAccessListener(listener, this), offlineToken.offlineToken,
            profile == null ? null : profile.getGamerAccessToken(), userAgent.getCurrentAppLanguage(), clientContext));
  }

  @Override
  public boolean hasGameAccess() {
    offlineToken.load(AuthFailureError_3);
    return offlineToken.isValid();
  }

  @Override
  public void onConnectionLost() {
    if (tracker != null) {
      tracker.onNetworkChanged();
    }
  }

  @Override
  public boolean isSessionActive() {
    return tracker != null;
  }

  @Override
  public void startSession() {
    if (tracker != null) {
      tracker.onForeground();
    }
  }

  @Override
  public void stopSession() {
    if (tracker != null) {
      tracker.onBackground();
    }
  }

  @Override
  public void onUserStateChange(NetflixSdkState state) {
    // the profile may have changed, and with it whether a session may run
    onConnectionLost();
  }

  @Override
  public void onNetflixUiVisible() {
    // the tracker follows the SDK's own screens through the agent registry
  }

  @Override
  public void onNetflixUiHidden() {
  }
}
