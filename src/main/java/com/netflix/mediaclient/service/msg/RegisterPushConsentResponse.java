/*
 * Parses a JSON string with the parser from Request.JSONException() into a tree where data holds
 * registerPushConsent, which holds the infos list.
 */
package com.netflix.mediaclient.service.msg;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request;

import java.util.List;

public final class RegisterPushConsentResponse {
  public RootResponse JSONException;

  public RegisterPushConsentResponse(String json) {
    JSONException = Request.JSONException().fromJson(json, RootResponse.class);
  }

  public class RegisterPushConsent {
    /**
     * Has no SerializedName, so Gson matches it by its field name.
     */
    RegisterPushConsentResponse NetworkError;
    @SerializedName("infos")
    List<PushDeviceInfoOutput> values;
  }

  public static class Data {
    @SerializedName("registerPushConsent")
    RegisterPushConsent registerPushConsent;
  }

  public static class RootResponse {
    @SerializedName("data")
    public Data data;
  }
}
