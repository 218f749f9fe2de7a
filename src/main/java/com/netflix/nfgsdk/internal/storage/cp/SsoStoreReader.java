/*
 * Key and parser for the SSO store entry: the key matches the column SsoStoreWriter writes, and
 * stored JSON text is read back into an NgpSsoStoreBlob with the client's Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreEnvironment;

final class SsoStoreReader extends com.netflix.nfgsdk.internal.storage.valueOf {
  public SsoStoreReader(StoreEnvironment environment, NgpStoreApi.values cache) {
    super(environment, cache);
  }

  @Override
  public final String JSONException() {
    return "ngpssostore";
  }

  /**
   * Malformed JSON makes Gson throw instead of returning a blob.
   */
  @Override
  public final Object AuthFailureError(String value) {
    return (NgpStoreApi.NgpSsoStoreBlob) clientContext.getGson().fromJson(value, NgpStoreApi.NgpSsoStoreBlob.class);
  }
}
