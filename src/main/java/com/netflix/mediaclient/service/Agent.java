/*
 * Defines what each service agent provides: a key string from AuthFailureError, its context and
 * GraphQL repository, ready listeners, an init flag and named dependencies.
 */
package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.PlatformClientContext;

public interface Agent extends VolleyError {
  String AuthFailureError();

  PlatformClientContext getClientContext();

  com.netflix.nfgsdk.internal.graphql.d.values getGraphQlRepository();

  void addReadyListener(AgentReadyListener readyListener);

  boolean isInitialized();

  boolean markDependencyReady(String name);

  String[] getDependencies();
}
