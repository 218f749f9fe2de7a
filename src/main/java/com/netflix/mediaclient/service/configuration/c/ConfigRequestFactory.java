/*
 * Picks the configuration request type from the credential registry. A non-null registry yields a
 * ConfigRequest with the registry attached through NetworkError, and null yields a
 * ConfigLoggingRequest that also gets the stored ConfigurationAgent. Both receive the factory's
 * context, the caller's key list and the callback unchanged.
 */
package com.netflix.mediaclient.service.configuration.c;

import android.content.Context;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.configuration.b.logV;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import java.util.List;

public final class ConfigRequestFactory
{
  private Context context;
  private ConfigurationAgent configAgent;
  
  public ConfigRequestFactory(Context paramContext, ConfigurationAgent paramConfigurationAgent)
  {
    this.context = paramContext;
    this.configAgent = paramConfigurationAgent;
  }
  
  public final com.netflix.mediaclient.c.JSONException createRequest(MSLUserCredentialRegistry paramMSLUserCredentialRegistry, List<String> paramList, logV paramlogV)
  {
    if (paramMSLUserCredentialRegistry != null)
    {
      com.netflix.mediaclient.service.msl.d.NetworkError<com.netflix.mediaclient.service.configuration.b.ParseError> localRequest = new ConfigRequest(this.context, paramList, paramlogV);
      if (paramMSLUserCredentialRegistry != null) {
        localRequest.NetworkError(paramMSLUserCredentialRegistry);
      }
      return localRequest;
    }
    // The agent is needed here because ConfigLoggingRequest reads it when building the esn query
    // parameter.
    return new ConfigLoggingRequest(this.context, this.configAgent, paramList, paramlogV);
  }
}
