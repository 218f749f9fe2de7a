package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Device-ID counterpart of the SSO listener in readSso. A blob is valid only when non-null and its
 * deviceIdToken passes StringUtils.isNotBlank. Completed reads go to the callback unchanged.
 */
class SharedStorageReader$5 implements NgpStoreApi.values {

    final SharedStorageReader.DeviceIdCallback callback;

    SharedStorageReader$5(SharedStorageReader.DeviceIdCallback deviceIdCallback) {
        this.callback = deviceIdCallback;
    }

    public void onDeviceIdRead(NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob) {
        this.callback.onDeviceIdRead(ngpDeviceIdStoreBlob);
    }

    public boolean isValidDeviceId(NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob) {
        return ngpDeviceIdStoreBlob != null && StringUtils.isNotBlank(ngpDeviceIdStoreBlob.deviceIdToken);
    }

    @Override
    public boolean isResponseValid(Object o) {
        return isValidDeviceId((NgpStoreApi.NgpDeviceIdStoreBlob) o);
    }

    @Override
    public void onNgpStoreReadDone(Object o) {
        onDeviceIdRead((NgpStoreApi.NgpDeviceIdStoreBlob) o);
    }
}
