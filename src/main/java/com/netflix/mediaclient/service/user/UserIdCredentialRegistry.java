/*
 * Credential registry that reports only the user id given at construction and always returns null
 * for authentication data.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.msl.i.NetworkError;

class UserIdCredentialRegistry implements MSLUserCredentialRegistry {
  final String userId;

  UserIdCredentialRegistry(final String userId) {
    this.userId = userId;
  }

  @Override
  public String AuthFailureError() {
    return userId;
  }

  @Override
  public NetworkError JSONException() {
    return null;
  }
}
