package com.netflix.mediaclient.servicemgr;

/**
 * Cookie jar: the cookie credentials kept for a user id, or null when none are kept.
 */
public interface JSONException {
    com.netflix.nfgsdk.internal.graphql.data.e.values values(String userId);
}
