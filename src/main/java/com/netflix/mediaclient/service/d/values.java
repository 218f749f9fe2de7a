/*
 * An agent that also accepts data requests, and exposes its net factory and GraphQL repository.
 */
package com.netflix.mediaclient.service.d;

import com.netflix.mediaclient.service.Agent;

public interface values extends Agent, valueOf {
  
  com.netflix.mediaclient.net.values getNetFactory();

  com.netflix.nfgsdk.internal.graphql.d.values getGraphQlRepository();

}
