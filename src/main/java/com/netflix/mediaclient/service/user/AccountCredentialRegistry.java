/*
 * Answers a credential registry's queries from two sources. Two methods ask EventSender for values
 * derived from the stored Context, and three return fields of the data object given at
 * construction.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

class AccountCredentialRegistry implements UserCredentialRegistry {
  final Context context;
  final com.netflix.nfgsdk.internal.graphql.data.e.values data;

  AccountCredentialRegistry(final Context context, final com.netflix.nfgsdk.internal.graphql.data.e.values data) {
    this.context = context;
    this.data = data;
  }

  @Override
  public String valueOf() {
    return EventSender.values(context);
  }

  @Override
  public String b_() {
    return EventSender.JSONException(context);
  }

  @Override
  public String NetworkError() {
    return data.valueOf;
  }

  @Override
  public String values() {
    return data.values_3;
  }

  @Override
  public String AuthFailureError() {
    return data.JSONException_3;
  }

  @Override
  public boolean AuthFailureError(com.netflix.nfgsdk.internal.graphql.data.e.values authUserData) {
    return false;
  }
}
