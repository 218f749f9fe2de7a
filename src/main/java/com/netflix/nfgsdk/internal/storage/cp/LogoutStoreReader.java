/*
 * Key and parser for the logout store entry: the key matches the column LogoutStoreWriter writes,
 * and stored JSON text is read back into a LogoutStoreBlob with the client's Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreEnvironment;

final class LogoutStoreReader extends com.netflix.nfgsdk.internal.storage.valueOf {
  public LogoutStoreReader(StoreEnvironment environment, NgpStoreApi.values cache) {
    super(environment, cache);
  }

  @Override
  public final String JSONException() {
    return "logoutstore";
  }

  /**
   * Malformed JSON makes Gson throw instead of returning a blob.
   */
  @Override
  public final Object AuthFailureError(String value) {
    return (NgpStoreApi.LogoutStoreBlob) clientContext.getGson().fromJson(value, NgpStoreApi.LogoutStoreBlob.class);
  }
}
