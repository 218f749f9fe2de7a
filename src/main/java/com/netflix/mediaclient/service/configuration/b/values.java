package com.netflix.mediaclient.service.configuration.b;

/**
 * Configuration shared by the configuration and message-security agents: the base URL of the
 * SDK's server, read from the system property {@link #ENDPOINT_PROPERTY} (unset: no server), and
 * the MSL client's configuration. The app key and the entity identity come from the ESN and DRM
 * parts, which this source reaches only through encoded class references, so they are null here.
 */
public final class values implements com.netflix.msl.client.d.values {
    public static final String ENDPOINT_PROPERTY = "nfgsdk.endpoint";

    public final String endpoint = System.getProperty(ENDPOINT_PROPERTY);

    /**
     * The device token of the last reply that carried one (or of the shared store at start); sent with the next
     * requests.
     */
    public volatile String deviceToken;

    /** The store shared with the apps of the same signer; the configuration agent sets it at its start. */
    public volatile com.netflix.nfgsdk.internal.storage.NgpStoreApi store;

    @Override
    public AppKey ServerError() {
        return null;
    }

    @Override
    public String JSONException() {
        return null;
    }

    @Override
    public String Request() {
        return null;
    }

    @Override
    public String Request$ResourceLocationType() {
        return deviceToken;
    }

    @Override
    public void NetworkError(String token) {
        deviceToken = token;
        store.writeDeviceIdStore(token);
    }

    @Override
    public void JSONException(String token) {
        store.writeSsoStore(token);
    }
}
