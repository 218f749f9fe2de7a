/*
 * Two static helpers start asynchronous reads of the SSO and device-id stores through NgpStoreApi.
 * Each wraps the caller's callback in a listener that exposes isResponseValid and
 * onNgpStoreReadDone. A blob counts as valid only when it is non-null and its token is not blank.
 * The instance holds fixed settings: enabled is true, the timeouts are 24 and 72 in unshown units,
 * and both disabled checks return false.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class SharedStorageReader {
    private boolean enabled = true;
    private int ssoTimeout = 24;
    private int deviceIdTimeout = 72;

    /**
     * The SSO blob arrives asynchronously. Only a non-null blob whose ssoToken passes
     * StringUtils.isNotBlank counts as valid. The time taken by the read is logged.
     */
    public static void readSso(final String s, NgpStoreApi ngpStoreApi, final SsoCallback ssoCallback) {
        // The start time is taken before the read begins, so the logged duration spans the whole
        // asynchronous read.
        final long l = System.currentTimeMillis();
        ngpStoreApi.readSsoStore(new NgpStoreApi.values() {

            public void handleSsoRead(NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
                long l2 = System.currentTimeMillis();
                // Logs the label s, the elapsed time and the blob. For example, a start of 1000
                // and a finish of 1350 log "Took: 350".
                com.netflix.mediaclient.b.values.logInfo("sharedStorageUtils", "%s ngp_store read done. Took: %d, data: %s", s, l2 - l, ngpSsoStoreBlob);
                // The blob is forwarded as received; this method does not check validity itself.
                ssoCallback.onSsoRead(ngpSsoStoreBlob);
            }

            public boolean isValidSso(NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
                return ngpSsoStoreBlob != null && StringUtils.isNotBlank(ngpSsoStoreBlob.ssoToken);
            }

            @Override
            public boolean isResponseValid(Object o) {
                // The Object is cast to an SSO blob, so any other type would throw
                // ClassCastException.
                return isValidSso((NgpStoreApi.NgpSsoStoreBlob) o);
            }

            @Override
            public void onNgpStoreReadDone(Object o) {
                handleSsoRead((NgpStoreApi.NgpSsoStoreBlob) o);
            }
        });
    }

    /** The device-id blob arrives asynchronously, checked and handed on by SharedStorageReader$5. */
    public static void readDeviceId(NgpStoreApi ngpStoreApi, DeviceIdCallback deviceIdCallback) {
        // Each read gets a fresh listener bound to the given callback.
        ngpStoreApi.readDeviceIdStore(new SharedStorageReader$5(deviceIdCallback));
    }

    public final int getSsoTimeout() {
        return this.ssoTimeout;
    }

    public final int getDeviceIdTimeout() {
        return this.deviceIdTimeout;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isSsoDisabled() {
        return false;
    }

    public final boolean isDeviceIdDisabled() {
        return false;
    }

    public interface DeviceIdCallback {
        void onDeviceIdRead(NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob);
    }

    public interface SsoCallback {
        void onSsoRead(NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob);
    }
}
