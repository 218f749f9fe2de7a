package com.netflix.mediaclient.service.configuration.c;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

abstract class ConfigRequestBase<T>
  extends com.netflix.mediaclient.service.webclient.volley.valueOf<T>
{
  ConfigRequestBase(Context paramContext)
  {
    super(paramContext);
  }
  
  /**
   * Uses a new map when the parent returns null, then fills it through values.addRoutingHeader, so the
   * result is never null.
   */
  public final Map<String, String> TimeoutError()
    throws com.netflix.android.volley.AuthFailureError
  {
    Map<String, String> localMap = super.TimeoutError();
    Map<String, String> localObject = localMap;
    if (localMap == null) {
      localObject = new HashMap<>();
    }
    com.netflix.mediaclient.b.values.addRoutingHeader(valueOf_5, localObject);
    return localObject;
  }
  
  /**
   * NetworkError_5 is read again when the URL is built, so it has to be set before that.
   */
  public final void valueOf(com.netflix.mediaclient.service.webclient.valueOf paramvalueOf)
  {
    NetworkError_5 = paramvalueOf;
    ParseError(NetworkError_5.AuthFailureError(null));
  }
}
