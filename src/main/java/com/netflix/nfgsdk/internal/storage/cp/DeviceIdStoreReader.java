/*
 * Key and parser for the device id store entry: the key matches the column DeviceIdStoreWriter
 * writes, and stored JSON text is read back into an NgpDeviceIdStoreBlob with the client's Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreEnvironment;

final class DeviceIdStoreReader extends com.netflix.nfgsdk.internal.storage.valueOf {
  public DeviceIdStoreReader(StoreEnvironment environment, NgpStoreApi.values cache) {
    super(environment, cache);
  }

  @Override
  public final String JSONException() {
    return "ngpdeviceidstore";
  }

  /**
   * Malformed JSON makes Gson throw instead of returning a blob.
   */
  @Override
  public final Object AuthFailureError(String value) {
    return (NgpStoreApi.NgpDeviceIdStoreBlob) clientContext.getGson()
        .fromJson(value, NgpStoreApi.NgpDeviceIdStoreBlob.class);
  }
}
