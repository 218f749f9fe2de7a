/*
 * Persists three separate JSON strings as preferences of the given Context, each under its own
 * key, with one getter and one setter per key. Getters pass null as the default and setters
 * overwrite the stored value. The pairs have different names: values() and
 * AuthFailureError(String) share nf_msl_store_json, AuthFailureError() and values(String) share
 * nf_msl_ecc_store_json, and NetworkError() and JSONException(String) share nf_msl_rsa_store_json.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

final class KeyStore implements com.netflix.msl.client.d.valueOf {
    private final Context context;

    KeyStore(Context context) {
        this.context = context;
    }

    @Override
    public String values() {
        return PreferenceUtils.getString(context, "nf_msl_store_json", null);
    }

    @Override
    public void AuthFailureError(String json) {
        PreferenceUtils.putString(context, "nf_msl_store_json", json);
    }

    @Override
    public String AuthFailureError() {
        return PreferenceUtils.getString(context, "nf_msl_ecc_store_json", null);
    }

    @Override
    public void values(String json) {
        PreferenceUtils.putString(context, "nf_msl_ecc_store_json", json);
    }

    @Override
    public String NetworkError() {
        return PreferenceUtils.getString(context, "nf_msl_rsa_store_json", null);
    }

    @Override
    public void JSONException(String json) {
        PreferenceUtils.putString(context, "nf_msl_rsa_store_json", json);
    }
}
