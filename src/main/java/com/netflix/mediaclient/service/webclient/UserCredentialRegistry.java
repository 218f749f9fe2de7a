/*
 * Read-only source of user credential strings, plus a check for whether a given feature value
 * applies.
 */
package com.netflix.mediaclient.service.webclient;

public interface UserCredentialRegistry {
    String b_();

    String valueOf();

    String AuthFailureError();

    String values();

    String NetworkError();

    boolean AuthFailureError(com.netflix.nfgsdk.internal.graphql.data.e.values feature);
}
