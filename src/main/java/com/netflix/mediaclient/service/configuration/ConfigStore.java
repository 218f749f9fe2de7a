/*
 * Keeps the current configuration both in memory and as a serialized string in preferences under
 * the key "ngpConfig". The constructor reloads and parses that string, so a config from a previous
 * update is back in place on the next construction. update writes the new config to preferences,
 * replaces the in-memory copy and rebuilds the session-keyed map. Getters read only the in-memory
 * copy and the map, so the map must be rebuilt whenever configData changes, or getSessionSpec
 * returns stale entries.
 */
package com.netflix.mediaclient.service.configuration;

import android.content.Context;

import com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification;
import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigStore {
    private Context context;
    private NgpConfigData configData;
    private Map<String, ConsolidatedLoggingSessionSpecification> specsBySession = new HashMap<String, ConsolidatedLoggingSessionSpecification>();

    public ConfigStore(Context context){
    	this.context = context;
		// When nothing has been stored, null is handed to parse; whatever parse returns for that
		// becomes configData.
		final String cachedConfigJsonStr = PreferenceUtils.getString(context, "ngpConfig", null);
        final NgpConfigData cachedConfig = NgpConfigData.parse(cachedConfigJsonStr);
		this.configData = cachedConfig;
		// A null parse result leaves an empty map, so getSessionSpec returns null for every key.
		this.specsBySession = (this.configData == null ? new HashMap<>() : toSessionMap(this.configData.consolidatedLoggingSpecification));
	}
	 
	public final void update(NgpConfigData config) {
		// A null config is ignored, and the stored and in-memory config stay as they were.
		if (config == null) {
			return;
		}

		String ngpConfigJsonStr = com.netflix.mediaclient.util.Request.JSONException().toJson(config);
		PreferenceUtils.putString(this.context, "ngpConfig", ngpConfigJsonStr);

		this.configData = config;

		this.specsBySession = (this.configData == null ? new HashMap<>() : toSessionMap(this.configData.consolidatedLoggingSpecification));
		
	}
	
	/**
	 * Indexes specs by their session string. A null list gives an empty map, and null entries or
	 * entries with a null session are skipped. On duplicate sessions the later entry wins:
	 * sessions "a", "b", "a" give two keys, with "a" mapped to the third spec.
	 */
	private static Map<String, ConsolidatedLoggingSessionSpecification> toSessionMap(List<ConsolidatedLoggingSessionSpecification> specs) {
		final Map<String, ConsolidatedLoggingSessionSpecification> specsBySession = new HashMap<String, ConsolidatedLoggingSessionSpecification>();
		if (specs != null) {
			for (ConsolidatedLoggingSessionSpecification spec : specs) {
				if (spec != null && spec.session != null) {
					specsBySession.put(spec.session, spec);
				}
			}
		}
		return specsBySession;
	}

	public final Collection<String> getRevokedPackages() {
		List<String> list = this.configData != null ? this.configData.revokedPkgList : null;
		// A missing config or list gives an empty list; otherwise the config's own list object is
		// returned.
		return (list == null ? Collections.<String>emptyList() : list);
	}

	public final ConsolidatedLoggingSessionSpecification getSessionSpec(String str) {
		// Blank keys return null without a lookup; unknown keys also return null from the map.
		if (StringUtils.isBlank(str)) {
			return null;
		}
		return this.specsBySession.get(str);
	}

	public final boolean isDeviceIdDisabled() {
		return this.configData.disableDeviceId;
	}

	public final boolean isSsoDisabled() {
		return this.configData.disableSso;
	}

	public final boolean isSharedLogoutDisabled() {
		return this.configData.disableSharedLogout;
	}
}
