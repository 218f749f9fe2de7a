/*
 * Turns a configuration response into a ParseError result and keeps the ngpConfig key in request
 * key lists. The result's NetworkError field is filled only when the response has an ngpConfig
 * member; otherwise it is returned with that field unset.
 */
package com.netflix.mediaclient.service.configuration.c;

import com.google.gson.JsonObject;
import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.service.webclient.volley.ParsingException;
import com.netflix.mediaclient.util.Request;

import java.util.List;

public final class ConfigParser
{
  /**
   * Evaluates to ["ngpConfig"] with the brackets and quotes, unlike the bare member name that
   * parseConfig looks up.
   */
  public static final String NGP_CONFIG_KEY = String.format("[\"%s\"]", new Object[] { "ngpConfig" });
  
  public static com.netflix.mediaclient.service.configuration.b.ParseError parseConfig(String paramString)
    throws ParsingException
  {
    com.netflix.mediaclient.service.configuration.b.ParseError localParseError = new com.netflix.mediaclient.service.configuration.b.ParseError();
    JsonObject localJsonObject = com.netflix.mediaclient.service.webclient.volley.AuthFailureError.valueOf(paramString);
    if (Request.AuthFailureError(localJsonObject)) {
      throw new ParsingException("Empty response for configuration request: ".concat(String.valueOf(paramString)));
    }
    if (localJsonObject.has("ngpConfig")) {
      localParseError.NetworkError = Request.AuthFailureError(localJsonObject, "ngpConfig", NgpConfigData.class);
    }
    return localParseError;
  }
  
  /**
   * Mutates and returns the given list, adding the key at most once: an empty list becomes
   * [NGP_CONFIG_KEY], and a second call leaves it unchanged.
   */
  public static List<String> addNgpConfigKey(List<String> paramList)
  {
    if (!paramList.contains(NGP_CONFIG_KEY)) {
      paramList.add(NGP_CONFIG_KEY);
    }
    return paramList;
  }
}
