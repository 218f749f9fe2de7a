/*
 * Routes data requests into a Volley queue built in doInit, which also builds the GraphQL client.
 * MSL requests are queued once the MSL agent reports ready; until then they wait in
 * pendingRequests, which the ready listener drains or discards. Other Volley requests get
 * credentials and configuration attached before queueing. doInit must run before accept dispatches
 * anything.
 */
package com.netflix.mediaclient.service.d;

import android.content.Context;

import com.netflix.android.volley.a.NoCache;
import com.netflix.android.volley.RequestQueue;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class DataRequestSender extends com.netflix.mediaclient.service.NetworkError
    implements values {
  /**
   * Assigned only in doInit, so every accept path that dispatches needs doInit to have run first.
   */
  private RequestQueue dispatcher;

  private final com.netflix.mediaclient.net.values netFactory;
  private com.netflix.nfgsdk.internal.graphql.d.values graphqlClient;
  /**
   * Holds MSL requests received before the MSL agent is ready; the list's own lock also guards the
   * copy-and-clear in the ready listener.
   */
  private List<com.netflix.mediaclient.service.msl.d.NetworkError> pendingRequests =
      Collections.synchronizedList(new ArrayList<com.netflix.mediaclient.service.msl.d.NetworkError>());

  public DataRequestSender(final PlatformClientContext context, final String[] args,
      final com.netflix.mediaclient.net.values netFactory) {
    super(context, args);
    this.netFactory = netFactory;
    graphqlClient = null;
  }

  /**
   * onReady copies and empties the queue under the list lock, then resubmits each request through
   * accept outside that lock, so a request added meanwhile is neither lost nor sent twice; a
   * request queues again if the agent still reports not ready. onFailed drops every queued request
   * unsent.
   */
  private AgentReadyListener readyListener = new AgentReadyListener() {
    @Override
    public void onReady(final Agent agent) {
      List<com.netflix.mediaclient.service.msl.d.NetworkError> toSend;
      synchronized (pendingRequests) {
        toSend = new ArrayList<com.netflix.mediaclient.service.msl.d.NetworkError>(pendingRequests);
        pendingRequests.clear();
      }
      for (com.netflix.mediaclient.service.msl.d.NetworkError request : toSend) {
        accept(request);
      }
    }

    @Override
    public void onFailed() {
      synchronized (pendingRequests) {
        pendingRequests.clear();
      }
    }
  };

  @Override
  public final void doInit() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
    Context context = AuthFailureError_3;
    // The endpoint string comes from the configuration agent and goes to the HTTP adapter that
    // backs the GraphQL client.
    String endpoint = valueOf_3.valueOf(ConfigurationAgent.class).NoConnectionError().NetworkError().toString();
    com.netflix.mediaclient.a.values netflixApolloHttpAdapter =
      new com.netflix.mediaclient.a.values(context, endpoint, this);
    // The Observable passed alongside the adapter only logs when subscribed and never emits to its
    // observer.
    graphqlClient = new com.netflix.nfgsdk.internal.graphql.e.valueOf(
        new com.netflix.mediaclient.e.a.e.AuthFailureError(netflixApolloHttpAdapter),
        new Observable<Unit>() {
      @Override
      protected void subscribeActual(Observer<? super Unit> observer) {
        com.netflix.mediaclient.b.values.logVerbose("nf_data_requestsender", "NetflixApolloClient destroyed");
      }
    });

    // when MSL is ready, drain the pending queue
    valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class).addReadyListener(readyListener);

    valueOf_3.valueOf(ConfigurationAgent.class);
    // The queue has no cache and runs over a DispatchingNetworkError whose MSL HTTP stack does the
    // transport, so every dispatched request also passes through the shared interceptors.
    dispatcher = netFactory.valueOf(
        new NoCache(),
        new DispatchingNetworkError(AuthFailureError_3,
            new com.netflix.mediaclient.service.msl.d.MslHttpStack(AuthFailureError_3, netFactory, 10000)),
        4, "msl");

    dispatcher.start();
    setStatus(com.netflix.mediaclient.android.app.JSONException.valueOf);
  }
  
  @Override
  public final synchronized boolean accept(final com.netflix.mediaclient.c.JSONException item) {
    if (item == null) {
      return false;
    }

    if (item instanceof com.netflix.mediaclient.service.msl.d.NetworkError) {
      final com.netflix.mediaclient.service.msl.d.NetworkError mslData =
          (com.netflix.mediaclient.service.msl.d.NetworkError) item;

      com.netflix.mediaclient.service.msl.values mslAgent =
          valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class);

      // Held requests are resent by readyListener.onReady, which calls back into this method.
      if (!mslAgent.Request()) {
        // If we are not yet fully initialized on MSL, queue request.
        pendingRequests.add(mslData);

        return false;
      }

      mslAgent.values(mslData);
      dispatcher.add(mslData);
      return true;
    } else if (item instanceof com.netflix.mediaclient.service.webclient.volley.values) {
      com.netflix.mediaclient.service.webclient.volley.values volleyRequest =
          (com.netflix.mediaclient.service.webclient.volley.values) item;

      if (StringUtils.isNotBlank(volleyRequest.getClass().getSimpleName())) {
        volleyRequest.getClass().getSimpleName();
      } else {
        Object requestUrl = volleyRequest.Request();
        if (requestUrl != null && !(requestUrl instanceof String)) {
          requestUrl.toString();
        }
      }

      UserAgent userAgent = valueOf_3.valueOf(UserAgent.class);
      // Credentials are attached only if removeExclusiveContext() is false and both the user agent
      // and its credential registry exist; otherwise the request goes on without them.
      if (!volleyRequest.removeExclusiveContext() && userAgent != null &&
          userAgent.getUserCredentialRegistry() != null) {
        UserCredentialRegistry userCredentialRegistry = userAgent.getUserCredentialRegistry();
        volleyRequest.AuthFailureError(new com.netflix.mediaclient.service.webclient.values(userCredentialRegistry));
      }

      ConfigurationAgent configAgent = valueOf_3.valueOf(ConfigurationAgent.class);
      volleyRequest.values(new com.netflix.nfgsdk.internal.graphql.data.e.NetworkError(10000));
      volleyRequest.valueOf(configAgent);
      ConfigurationAgent configAgentWithUrl = valueOf_3.valueOf(ConfigurationAgent.class);
      boolean didMod = false;
      // Without this value the request is not dispatched and accept returns false, although the
      // earlier setters have already been applied to it.
      if (configAgentWithUrl.NoConnectionError() != null) {
        volleyRequest.valueOf(configAgentWithUrl.NoConnectionError());
        didMod = true;
      }

      if (!didMod) {
        return false;
      }

      dispatcher.add(volleyRequest);
      return true;
    } else {
      throw new IllegalStateException(
          "Not supported implementation of NetflixDataRequest:" + item.getClass().getSimpleName());
    }
  }

  @Override
  public final String AuthFailureError() {
    return "network";
  }

  @Override
  public final com.netflix.mediaclient.net.values getNetFactory() {
    return netFactory;
  }

  @Override
  public final com.netflix.nfgsdk.internal.graphql.d.values getGraphQlRepository() {
    return graphqlClient;
  }
}
