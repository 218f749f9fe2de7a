/*
 * Immutable pair of an app id and a key version, so equal pairs work as hash keys.
 */
package com.netflix.msl.f;

import java.util.Objects;

/**
 * An app's id and key version.
 */
public final class values {
    private final String appId;
    private final int keyVersion;

    public values(String appId, int keyVersion) {
        this.appId = appId;
        this.keyVersion = keyVersion;
    }

    /** The app id. */
    public final String NetworkError() {
        return appId;
    }

    /** The key version. */
    public final int JSONException() {
        return keyVersion;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects.equals lets two null app ids match.
        return obj == this || (obj instanceof values && keyVersion == ((values) obj).keyVersion && Objects.equals(appId, ((values) obj).appId));
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null app id, so the hash is then the key version alone.
        return Objects.hashCode(appId) ^ keyVersion;
    }
}
