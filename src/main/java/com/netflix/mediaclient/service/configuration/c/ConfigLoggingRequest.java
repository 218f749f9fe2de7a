/*
 * Builds a GET configuration request and handles its outcome. values(String) extends a base URL
 * with the method=get pair, the string from reinitForVppa, every query parameter from
 * NetworkError_5 and an esn pair taken from the configuration agent. Responses go through
 * ConfigParser.parseConfig, and the parsed result or the failure status is handed to the optional
 * callback. Failures are also logged as an ErrorOccurred event of type config.
 * ConfigRequestFactory creates this class when no credential registry is supplied.
 */
package com.netflix.mediaclient.service.configuration.c;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.configuration.b.logV;
import com.netflix.mediaclient.util.TimeoutError;
import com.netflix.mediaclient.util.VolleyError;
import com.netflix.mediaclient.util.StringUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

final class ConfigLoggingRequest
  extends ConfigRequestBase
{
  /**
   * May be null; both completion paths check it before calling.
   */
  private final logV callback;
  private ConfigurationAgent configAgent;
  private List<String> keys;
  private boolean reported;
  
  ConfigLoggingRequest(Context paramContext, ConfigurationAgent paramConfigurationAgent, List<String> paramList, logV paramlogV)
  {
    super(paramContext);
    this.configAgent = paramConfigurationAgent;
    this.keys = paramList;
    this.reported = false;
    this.callback = paramlogV;
  }
  
  public final boolean canSendEvent()
  {
    return false;
  }
  
  public final Object Request()
  {
    return com.netflix.mediaclient.net.JSONException.CONFIG;
  }
  
  public final List<String> eventAdded()
  {
    return this.keys;
  }
  
  /**
   * Failure path: logs the status's error name and its AuthFailureError() value as strings, then
   * gives the callback a null result together with the original status.
   */
  public final void values(Status paramStatus)
  {
    Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.config, new com.netflix.cl.model.game.Error(paramStatus.NetworkError().name(), String.valueOf(paramStatus.NetworkError().AuthFailureError()), null, null)));
    if (this.callback != null) {
      this.callback.NetworkError(null, paramStatus);
    }
  }
  
  /**
   * Success path: the object is expected to be the ParseError returned by Request(String); any
   * other type throws ClassCastException before the callback runs.
   */
  public final void values(Object paramObject)
  {
    com.netflix.mediaclient.service.configuration.b.ParseError localParseError = (com.netflix.mediaclient.service.configuration.b.ParseError)paramObject;
    if (this.callback != null) {
      this.callback.NetworkError(localParseError, com.netflix.mediaclient.android.app.JSONException.valueOf);
    }
  }
  
  public final Object Request(String paramString)
    throws com.netflix.android.volley.VolleyError
  {
    return ConfigParser.parseConfig(paramString);
  }
  
  /**
   * Returns "&esn=" plus the value passed through values.urlEncode. Returns null when the
   * agent's Request$ResourceLocationType() or its ParseError() value is null.
   */
  public final String ExtLogger()
  {
    if (this.configAgent.Request$ResourceLocationType() != null)
    {
      String str = this.configAgent.Request$ResourceLocationType().ParseError();
      if (str != null)
      {
        str = com.netflix.mediaclient.b.values.urlEncode(str);
        return "&" + "esn" + "=" + str;
      }
    }
    return null;
  }
  
  public final String values(String paramString)
  {
    String str1 = reinitForVppa();
    StringBuilder localStringBuilder = new StringBuilder(paramString);
    localStringBuilder.append(TimeoutError.values("method", "get", "?"));
    localStringBuilder.append(str1);
    VolleyError<String, String> localVolleyError = (VolleyError)NetworkError_5.valueOf();
    // Each key can carry several values, and every one is appended as its own key=value pair, with
    // only the value URL-encoded.
    Iterator<String> localIterator1 = localVolleyError.keySet().iterator();
    while (localIterator1.hasNext())
    {
      String str2 = localIterator1.next();
      Iterator<String> localIterator2 = localVolleyError.getAll(str2).iterator();
      while (localIterator2.hasNext())
      {
        str1 = localIterator2.next();
        localStringBuilder.append(TimeoutError.values(str2, URLEncoder.encode(str1), "&"));
      }
    }
    // A null or blank esn suffix is skipped.
    paramString = ExtLogger();
    if (StringUtils.isNotBlank(paramString)) {
      localStringBuilder.append(paramString);
    }
    // Runs before toString, so anything NetworkError adds to the builder is part of the returned
    // URL.
    NetworkError(localStringBuilder);
    return localStringBuilder.toString();
  }
}
