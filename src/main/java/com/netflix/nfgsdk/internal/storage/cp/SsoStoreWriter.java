/*
 * Writes an NgpSsoStoreBlob in the background to each discovered provider, as Gson JSON text under
 * the column "ngpssostore", the key SsoStoreReader reads.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreEnvironment;
import com.netflix.nfgsdk.internal.storage.StoreWriter;

final class SsoStoreWriter extends StoreWriter<NgpStoreApi.NgpSsoStoreBlob> {
  public SsoStoreWriter(StoreEnvironment environment, NgpStoreApi.NgpSsoStoreBlob blob) {
    super(environment, blob);
  }

  /**
   * Renaming this column breaks reads unless SsoStoreReader changes with it.
   */
  @Override
  public final String columnName() {
    return "ngpssostore";
  }

  @Override
  public final String serialize(NgpStoreApi.NgpSsoStoreBlob blob) {
    return clientContext.getGson().toJson(blob);
  }
}
