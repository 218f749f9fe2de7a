package com.netflix.mediaclient.service.d;

import com.netflix.mediaclient.service.Agent;

public interface DataRequestSenderAgent extends Agent, ResponseFilter {
  
  com.netflix.mediaclient.net.values getNetFactory();

  /**
   * DataRequestSender returns null here until ParseError() has run.
   */
  com.netflix.nfgsdk.internal.graphql.d.values NetworkError();

}
