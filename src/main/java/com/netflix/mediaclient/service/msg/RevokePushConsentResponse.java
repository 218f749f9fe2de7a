/*
 * Parses a JSON string with the parser from Request.JSONException() into a tree where data holds
 * revokePushConsent, which holds the infos list.
 */
package com.netflix.mediaclient.service.msg;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request;

import java.util.List;

public final class RevokePushConsentResponse {
  public RootResponse AuthFailureError;

  public RevokePushConsentResponse(String json) {
    AuthFailureError = Request.JSONException().fromJson(json, RootResponse.class);
  }

  public class RevokePushConsent {
    /**
     * Has no SerializedName, so Gson matches it by its field name.
     */
    RevokePushConsentResponse AuthFailureError;
    @SerializedName("infos")
    List<PushDeviceInfoOutput> values;
  }

  public static class Data {
    @SerializedName("revokePushConsent")
    RevokePushConsent revokePushConsent;
  }

  public static class RootResponse {
    @SerializedName("data")
    public Data data;
  }
}
