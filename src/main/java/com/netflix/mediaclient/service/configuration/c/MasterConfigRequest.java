/*
 * Shared base for ConfigRequest that fixes HIGH priority, the CONFIG tag and the
 * /android/samurai/masterConfig path, and merges extra params and headers into what the parent
 * class supplies.
 */
package com.netflix.mediaclient.service.configuration.c;

import com.netflix.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

abstract class MasterConfigRequest<T>
  extends com.netflix.mediaclient.service.msl.d.valueOf<T>
{
  public final Request.Priority logDx()
  {
    return Request.Priority.HIGH;
  }
  
  public final Object Request()
  {
    return com.netflix.mediaclient.net.JSONException.CONFIG;
  }
  
  public final void ExtLogger()
  {
    Request$ResourceLocationType(AuthFailureError_4.NoConnectionError().AuthFailureError(null));
  }
  
  public final Map<String, String> logV()
    throws com.netflix.android.volley.AuthFailureError
  {
    // Parent params come first, and putAll lets entries from NoConnectionError().valueOf() replace
    // any with the same key; when the parent returns null, that map is returned as is.
    Map localObject = super.logV();
    Map<String, String> localMap = AuthFailureError_4.NoConnectionError().valueOf();
    if (localObject == null) {
      localObject = localMap;
    } else {
      localObject.putAll(localMap);
    }
    return localObject;
  }
  
  public final Map<String, String> TimeoutError()
    throws com.netflix.android.volley.AuthFailureError
  {
    Map<String, String> localMap = super.TimeoutError();
    Map<String, String> localObject = localMap;
    if (localMap == null) {
      localObject = new HashMap<>();
    }
    com.netflix.mediaclient.b.values.addRoutingHeader(valueOf_4, localObject);
    // Runs after the routing header is added, so AuthFailureError receives the complete map and
    // can extend it.
    AuthFailureError(localObject);
    return localObject;
  }
  
  public final String send()
  {
    return "/android/samurai/masterConfig";
  }
}
