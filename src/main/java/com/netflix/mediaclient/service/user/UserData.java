/*
 * Groups user helpers: a holder for parsed JSON user data, a factory for an MSL credential
 * registry, and a check that classifies status codes as network failures. The registry reports a
 * user id and authentication data. The JSON holder throws on malformed non-blank input, so a
 * caller gets a parsed object, a null one, or an exception.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.msl.i.NetworkError;

import org.json.JSONObject;

/**
 * Wraps a JSON object parsed from a string. data stays null with the no-arg constructor or with
 * input that StringUtils.isBlank rejects.
 */
public final class UserData {
  private JSONObject data;

  public static MSLUserCredentialRegistry create(final String userId,
                                                 final NetworkError userAuthenticationData,
                                                 final logVDump registry) {
    // The registry returns the captured arguments as given. Its toString shows only the class name
    // of the authentication data, or "null", and never its contents.
    return new MSLUserCredentialRegistry() {
      private final logVDump fallback = registry;

      @Override
      public String AuthFailureError() {
        return userId;
      }

      @Override
      public NetworkError JSONException() {
        return userAuthenticationData;
      }

      @Override
      public String toString() {
        return "UserAgent$MSLUserCredentialRegistry{"
                + "userId='"
                + userId
                + '\''
                + ", userAuthenticationData="
                + (userAuthenticationData != null ? userAuthenticationData.getClass().getSimpleName() : "null")
                + '}';
      }
    };
  }

  public UserData(String data) throws org.json.JSONException {
    if (StringUtils.isBlank(data)) {
      return;
    }
    // Malformed text throws org.json.JSONException here, so no UserData is created.
    this.data = new JSONObject(data);
  }

  @Override
  public final String toString() {
    try {
      // Produces LastCrashError{ followed by the data nested under the key clv2. Any failure while
      // building it returns null instead of throwing.
      StringBuilder sb = new StringBuilder().append("LastCrashError");
      JSONObject json = new JSONObject();
      json.put("clv2", data);
      sb.append('{').append(json.toString());
      return sb.toString();
    } catch (Throwable e) {
      return null;
    }
  }

  public final JSONObject getData() {
    return data;
  }

  public UserData() {
    //noop
  }

  /**
   * Compares the codes' AuthFailureError() values. For example, NO_CONNECTIVITY gives true, and a
   * code outside the seven listed gives false. A null statusCode throws.
   */
  public static boolean isNetworkError(final StatusCode statusCode) {
    return statusCode.AuthFailureError() == StatusCode.NETWORK_ERROR.AuthFailureError()
            || statusCode.AuthFailureError() == StatusCode.NET_GENERAL_NETWORK_ERROR.AuthFailureError()
            || statusCode.AuthFailureError() == StatusCode.MSL_GENERIC_NETWORK_ERROR.AuthFailureError()
            || statusCode.AuthFailureError() == StatusCode.NET_UNKNOWN_HOST_EXCEPTION.AuthFailureError()
            || statusCode.AuthFailureError() == StatusCode.NET_CRONET_HOSTNAME_NOT_RESOLVED.AuthFailureError()
            || statusCode.AuthFailureError() == StatusCode.NET_CRONET_INTERNET_DISCONNECTED.AuthFailureError()
            || statusCode.AuthFailureError() == StatusCode.NO_CONNECTIVITY.AuthFailureError();
  }
}
