/*
 * Serves as the configuration agent: it builds the web client from the configured endpoint, loads
 * the configuration through a request factory, and answers queries about it from the ConfigStore
 * created in doInit. doInit must run before the store-backed getters, which read configStore
 * without a null check. It marks the agent ready at once when the shared store's device id is
 * disabled, or else after the device token has been read. A load either keeps the returned
 * configuration in the store or records the failure's status name, which getErrorMessage and
 * getDebugDump report.
 */
package com.netflix.mediaclient.service.configuration;

import android.os.Build;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetworkError;
import com.netflix.mediaclient.service.configuration.b.logV;
import com.netflix.mediaclient.service.configuration.c.ConfigParser;
import com.netflix.mediaclient.service.configuration.c.ConfigRequestFactory;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The configuration agent: the server's web client, the configuration last loaded (kept in
 * {@link ConfigStore}) and the requests that load it anew.
 */
public final class valueOf extends NetworkError implements ConfigurationAgent {
    /**
     * Null when configurationData has no endpoint, and NoConnectionError hands it out as is, so
     * callers get null in that case.
     */
    private final com.netflix.mediaclient.service.webclient.valueOf webClient;
    private final com.netflix.mediaclient.service.configuration.b.values configurationData;
    private final SharedStorageReader sharedStorageReader = new SharedStorageReader();
    /**
     * Created in doInit. Until then logD, logI, getRevokedPackages and getSessionSpecification
     * would dereference null, and isConfigLoaded reports false.
     */
    private ConfigStore configStore;
    /**
     * Set only by a failed load, to the name of the failure's status code. A later successful load
     * leaves the earlier value in place.
     */
    private String errorMessage;
    private String deviceKey;
    private String storageKey;

    public valueOf(PlatformClientContext clientContext, String[] dependencies,
            com.netflix.mediaclient.service.configuration.b.values configurationData) {
        super(clientContext, dependencies);
        // Without a server there is no web client, and requests that need one are not sent.
        webClient = configurationData.endpoint == null ? null : new WebClient(configurationData.endpoint);
        this.configurationData = configurationData;
    }

    /** Ready once the device token kept in the shared store (if any) went to the init event and the MSL client. */
    @Override
    protected void doInit() {
        configStore = new ConfigStore(AuthFailureError_3);
        configurationData.store = valueOf_3.getNgpStoreApi();
        // When the device id is disabled, the agent becomes ready without reading the store, so no
        // device token is set.
        if (sharedStorageReader.isDeviceIdDisabled()) {
            setStatus(com.netflix.mediaclient.android.app.JSONException.valueOf);
            return;
        }
        SharedStorageReader.readDeviceId(configurationData.store, blob -> {
            // A null blob means nothing was stored. The agent still becomes ready, only without a
            // device token.
            if (blob != null) {
                com.netflix.mediaclient.service.Request.NetworkError(blob);
                configurationData.deviceToken = blob.deviceIdToken;
            }
            setStatus(com.netflix.mediaclient.android.app.JSONException.valueOf);
        });
    }

    @Override
    public String AuthFailureError() {
        return "config";
    }

    /** Loads the configuration; a loaded one replaces the stored one before the listener hears of it. */
    @Override
    public void AuthFailureError(MSLUserCredentialRegistry registry, boolean loggable, final logV listener) {
        // This wrapper runs before the caller's listener, so a listener that reads the store
        // already sees the new configuration.
        a_(new ConfigRequestFactory(AuthFailureError_3, this).createRequest(registry,
                ConfigParser.addNgpConfigKey(new ArrayList<String>()), new logV() {
                    @Override
                    public void NetworkError(com.netflix.mediaclient.service.configuration.b.ParseError result, Status status) {
                        if (result != null) {
                            configStore.update(result.NetworkError);
                        } else {
                            errorMessage = status.NetworkError().name();
                        }
                        // The listener is optional, and the store update or error record happens
                        // either way.
                        if (listener != null) {
                            listener.NetworkError(result, status);
                        }
                    }
                }));
    }

    @Override
    public com.netflix.mediaclient.service.webclient.valueOf NoConnectionError() {
        return webClient;
    }

    @Override
    public com.netflix.mediaclient.service.configuration.esn.JSONException Request$ResourceLocationType() {
        // None: EsnProvider finds its system-id source through an encoded class reference.
        return null;
    }

    @Override
    public boolean logD() {
        return configStore.isSsoDisabled();
    }

    @Override
    public boolean logI() {
        return configStore.isSharedLogoutDisabled();
    }

    @Override
    public LoadMode getLoadMode() {
        return LoadMode.ON_LOAD;
    }

    @Override
    public boolean isReady() {
        return Request();
    }

    /**
     * Request$ResourceLocationType returns null in this class, so this always returns null.
     */
    @Override
    public String getDeviceEsn() {
        return Request$ResourceLocationType() == null ? null : Request$ResourceLocationType().getEsn();
    }

    @Override
    public String getDeviceType() {
        return Build.MODEL;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public Collection<String> getRevokedPackages() {
        return configStore.getRevokedPackages();
    }

    @Override
    public ConsolidatedLoggingSessionSpecification getSessionSpecification(String session) {
        return configStore.getSessionSpec(session);
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * True from doInit on, whether or not any load has succeeded.
     */
    @Override
    public boolean isConfigLoaded() {
        return configStore != null;
    }

    @Override
    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    @Override
    public SharedStorageReader getSharedStorageReader() {
        return sharedStorageReader;
    }

    @Override
    public com.netflix.mediaclient.util.ParseError getParseError() {
        return com.netflix.mediaclient.util.ParseError.PHONE;
    }

    /**
     * Unset values print as the text null, for example "deviceKey=null, storageKey=null,
     * error=null" before any setter or failed load.
     */
    @Override
    public String getDebugDump() {
        return "deviceKey=" + deviceKey + ", storageKey=" + storageKey + ", error=" + errorMessage;
    }

    @Override
    public void setStorageKey(String storageKey) {
        this.storageKey = storageKey;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(0, Build.DEVICE);
    }

    @Override
    public String getLogTag() {
        return "nf_config";
    }
}
