/*
 * Contract for a configuration agent, extending Agent. It groups loading (with a credential
 * registry, a flag and a listener, plus the current LoadMode), readiness and loaded checks, device
 * identity (ESN, type, DeviceInfo), revoked packages and per-session logging specifications,
 * access to a SharedStorageReader, setters for device and storage keys, and debug output. The
 * nested StatusListener receives a Status.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.configuration.b.logV;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification;

import java.util.Collection;

public interface ConfigurationAgent extends Agent{
    void AuthFailureError(MSLUserCredentialRegistry paramMSLUserCredentialRegistry, boolean paramBoolean, logV paramConfigAgentLoadListener);
    LoadMode getLoadMode();
	com.netflix.mediaclient.service.webclient.valueOf NoConnectionError();
	com.netflix.mediaclient.service.configuration.esn.JSONException Request$ResourceLocationType();
	boolean logD();
	boolean logI();
	boolean isReady();
	String getDeviceEsn();
	String getDeviceType();
	boolean isDebugEnabled();
	Collection<String> getRevokedPackages();
	ConsolidatedLoggingSessionSpecification getSessionSpecification(String paramString);
	String getErrorMessage();
	boolean isConfigLoaded();
	void setDeviceKey(String paramString);
	SharedStorageReader getSharedStorageReader();
	com.netflix.mediaclient.util.ParseError getParseError();
	String getDebugDump();
	void setStorageKey(String paramString);
	DeviceInfo getDeviceInfo();
	String getLogTag();

    public interface StatusListener {
        void onStatus(Status paramStatus);
    }
}
