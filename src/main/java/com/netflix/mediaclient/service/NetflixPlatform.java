package com.netflix.mediaclient.service;

/** This is the interface supported by NF component. */
public interface NetflixPlatform {

  /**
   * Returns the registry through which this platform's agents are looked up.
   */
  AgentRegistry getAgentRegistry();

  /** Sets the resource location type. */
  void setResourceLocationType(Request$ResourceLocationType locationType);

  void init();

  boolean isInitialized();
}
