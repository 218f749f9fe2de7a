package com.netflix.mediaclient.service.configuration.b;

import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.util.DrmUtils;

import java.util.EnumMap;
import java.util.Map;

/** Result of a configuration request. Also holds the crypto delegate of each DRM level. */
public final class ParseError {
    /** The "ngpConfig" part of the response, or null when the response had none. */
    public NgpConfigData NetworkError;

    /** The crypto delegate of each DRM level, made on first use. */
    private static final Map<NoConnectionError, valueOf> delegates = new EnumMap<>(NoConnectionError.class);

    /** The crypto delegate of the device's DRM level. */
    public static valueOf values() {
        return values(DrmUtils.getSecurityLevel());
    }

    /** The crypto delegate of a DRM level. */
    public static synchronized valueOf values(NoConnectionError level) {
        valueOf delegate = delegates.get(level);
        if (delegate == null) {
            delegate = new valueOf(level);
            delegates.put(level, delegate);
        }
        return delegate;
    }
}
