/*
 * Configuration request built on MasterConfigRequest for callers that supply a credential
 * registry. It exposes the key list, parses responses with ConfigParser.parseConfig and reports to
 * an optional callback. A failure is logged as an ErrorOccurred config event before the callback
 * gets a null result and the status; a success passes the ParseError with JSONException.valueOf.
 */
package com.netflix.mediaclient.service.configuration.c;

import android.content.Context;

import com.netflix.android.volley.VolleyError;
import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.b.logV;

import java.util.List;

final class ConfigRequest
  extends MasterConfigRequest
{
  private final logV callback;
  private final List<String> keys;
  
  ConfigRequest(Context paramContext, List<String> paramList, logV paramlogV)
  {
    // Stored by reference, so later changes the caller makes to the list show in reinitForVppa.
    this.keys = paramList;
    this.callback = paramlogV;
  }
  
  public final List<String> reinitForVppa()
  {
    return this.keys;
  }
  
  public final void valueOf(Status paramStatus)
  {
    Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.config, new com.netflix.cl.model.game.Error(paramStatus.NetworkError().name(), String.valueOf(paramStatus.NetworkError().AuthFailureError()), null, null)));
    if (this.callback != null) {
      this.callback.NetworkError(null, paramStatus);
    }
  }
  
  /**
   * A non-ParseError argument throws ClassCastException before the callback is reached.
   */
  public final void valueOf(Object paramObject)
  {
    com.netflix.mediaclient.service.configuration.b.ParseError localParseError = (com.netflix.mediaclient.service.configuration.b.ParseError)paramObject;
    if (this.callback != null) {
      this.callback.NetworkError(localParseError, com.netflix.mediaclient.android.app.JSONException.valueOf);
    }
  }
  
  public final Object values(String paramString)
    throws VolleyError
  {
    return ConfigParser.parseConfig(paramString);
  }
}
