package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.PlatformClientContext;

public interface Agent extends VolleyError {
  String AuthFailureError();

  PlatformClientContext JSONException();

  com.netflix.nfgsdk.internal.graphql.d.values NetworkError();

  void valueOf(AgentReadyListener readyListener);

  boolean valueOf();

  boolean valueOf(String name);

  String[] values();
}
