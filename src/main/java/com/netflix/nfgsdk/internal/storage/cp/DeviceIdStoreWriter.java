/*
 * Writes an NgpDeviceIdStoreBlob in the background to each discovered provider, as Gson JSON text
 * under the column "ngpdeviceidstore", the key DeviceIdStoreReader reads.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreEnvironment;
import com.netflix.nfgsdk.internal.storage.StoreWriter;

final class DeviceIdStoreWriter extends StoreWriter<NgpStoreApi.NgpDeviceIdStoreBlob> {
  public DeviceIdStoreWriter(StoreEnvironment environment, NgpStoreApi.NgpDeviceIdStoreBlob blob) {
    super(environment, blob);
  }

  /**
   * Renaming this column breaks reads unless DeviceIdStoreReader changes with it.
   */
  @Override
  public final String columnName() {
    return "ngpdeviceidstore";
  }

  @Override
  public final String serialize(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
    return clientContext.getGson().toJson(blob);
  }
}
