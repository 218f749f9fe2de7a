package com.netflix.mediaclient.service;

/** This is the interface supported by NF component. */
public interface NetflixPlatform {

  /**
   * Returns the registry through which this platform's agents are looked up.
   */
  JSONException values();

  /** Sets the resource location type. */
  void AuthFailureError(Request.ResourceLocationType locationType);

  void JSONException();

  boolean NetworkError();
}
