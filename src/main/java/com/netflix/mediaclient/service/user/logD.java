/*
 * Keeps credential entries (userId, netflixID, secureNetflixID) in a map keyed by user id.
 * values() loads them from a JSON array stored under the "cookies" key in the store reached
 * through Request$ResourceLocationType.INSTANCE. JSONException() writes that key back, and
 * values(String) looks up one user. The constructor only prepares the store, so nothing is loaded
 * until values() runs. Read and write errors are swallowed.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class logD implements com.netflix.mediaclient.servicemgr.JSONException {
    /**
     * Holds an entry only when none of its three fields failed the helper check during loading.
     */
    private Map<String, com.netflix.nfgsdk.internal.graphql.data.e.values> credentials = new HashMap();

    logD(Context context, com.netflix.mediaclient.service.configuration.esn.JSONException esnProvider) throws org.json.JSONException {
        // Initialises the shared store with the context and ESN provider; it can throw
        // org.json.JSONException.
        com.netflix.mediaclient.d.Request$ResourceLocationType.INSTANCE.JSONException(context, esnProvider);
    }

    // Loads the stored credentials from the "cookies" preference.
    public final synchronized void values() {
        String rcs = readValue("cookies");
        // Parsing is skipped when the same helper check used on each field rejects the raw string,
        // including the null returned by readValue on error.
        if (!com.netflix.msl.client.j.JSONException.values(rcs)) {
            try {
                org.json.JSONArray jsonArray = new org.json.JSONArray(rcs);
                jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++) {
                    org.json.JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Array items that are not JSON objects are skipped.
                    if (jsonObject != null) {
                        String userId = jsonObject.optString("userId", null);
                        String netflixID = jsonObject.optString("netflixID", null);
                        String secureNetflixID = jsonObject.optString("secureNetflixID", null);
                        // Keys come from userId, so a later entry with the same userId replaces an
                        // earlier one. For example, two entries for "u1" leave only the second in
                        // the map.
                        if (!(com.netflix.msl.client.j.JSONException.values(userId) || com.netflix.msl.client.j.JSONException.values(netflixID) || com.netflix.msl.client.j.JSONException.values(secureNetflixID))) {
                            this.credentials.put(userId, new com.netflix.nfgsdk.internal.graphql.data.e.values(userId, netflixID, secureNetflixID));
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Clears the map, then writes it as a JSON array under "cookies", the key values() reads. JSON
     * and store errors are caught, so this never throws.
     */
    public final synchronized void JSONException() {
        this.credentials.clear();
        synchronized (this.credentials) {
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            try {
            for (String userId : this.credentials.keySet()) {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonArray.put(jsonObject);
                // Uses the same field names that values() reads, so a stored array round-trips.
                jsonObject.putOpt("userId", (Object) userId);
                com.netflix.nfgsdk.internal.graphql.data.e.values credentials = this.credentials.get(userId);
                if (credentials != null) {
                    jsonObject.putOpt("netflixID", (Object) credentials.valueOf);
                    jsonObject.putOpt("secureNetflixID", (Object) credentials.values_3);
                }
            }
            } catch (org.json.JSONException e) {
            }
            String json = jsonArray.toString();
            try {
                com.netflix.mediaclient.d.Request$ResourceLocationType.INSTANCE.AuthFailureError().put("cookies", json);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final com.netflix.nfgsdk.internal.graphql.data.e.values values(String userId) {
        com.netflix.nfgsdk.internal.graphql.data.e.values credentials;
        synchronized (this.credentials) {
            credentials = this.credentials.get(userId);
        }
        return credentials;
    }

    /**
     * Returns null when the store read throws, instead of propagating the error.
     */
    private static String readValue(String name) {
        try {
            return com.netflix.mediaclient.d.Request$ResourceLocationType.INSTANCE.AuthFailureError().get(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
