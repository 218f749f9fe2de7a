package com.netflix.mediaclient.service.configuration.b;

/** DRM security level: names the crypto delegate and the MSL entity identity it serves. */
public enum NoConnectionError {
    WIDEVINE_L3;

    /** The level of that name, or null when there is none. */
    public static NoConnectionError AuthFailureError(String name) {
        for (NoConnectionError level : values()) {
            if (level.name().equals(name)) {
                return level;
            }
        }
        return null;
    }
}
