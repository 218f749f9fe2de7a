/*
 * Writes a LogoutStoreBlob in the background to each discovered provider, as Gson JSON text under
 * the column "logoutstore", the key LogoutStoreReader reads.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreEnvironment;
import com.netflix.nfgsdk.internal.storage.StoreWriter;

final class LogoutStoreWriter extends StoreWriter<NgpStoreApi.LogoutStoreBlob> {
  public LogoutStoreWriter(StoreEnvironment environment, NgpStoreApi.LogoutStoreBlob blob) {
    super(environment, blob);
  }

  /**
   * Renaming this column breaks reads unless LogoutStoreReader changes with it.
   */
  @Override
  public final String columnName() {
    return "logoutstore";
  }

  @Override
  public final String serialize(NgpStoreApi.LogoutStoreBlob blob) {
    return clientContext.getGson().toJson(blob);
  }
}
