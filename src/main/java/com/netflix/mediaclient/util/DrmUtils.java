/*
 * Pins the DRM security level to L3, decides from a provider's new and old ESN whether an ESN
 * migration happened, and stores an ESN in preferences.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import java.util.UUID;

public final class DrmUtils {
    public static final UUID drmUuid = com.netflix.mediaclient.b.d.DrmApi.uuid;

    /**
     * Always returns WIDEVINE_L3 whatever the device supports.
     */
    public static synchronized com.netflix.mediaclient.service.configuration.b.NoConnectionError getSecurityLevel() {
        return com.netflix.mediaclient.service.configuration.b.NoConnectionError.WIDEVINE_L3;
    }

    public static void forceL3(com.netflix.mediaclient.b.d.DrmApi mediaDrm) {
        // Fails fast rather than skipping, so a caller never goes on thinking L3 was applied.
        if (mediaDrm == null) {
            throw new IllegalStateException("MediaDrm is null");
        }
        mediaDrm.setPropertyString("securityLevel", "L3");
    }

    public static com.netflix.mediaclient.service.configuration.NoConnectionError getMigrationStatus(
            com.netflix.mediaclient.service.configuration.esn.JSONException esnProvider) {
        if (esnProvider == null) {
            return com.netflix.mediaclient.service.configuration.NoConnectionError.NO_ESN_MIGRATION_L3;
        }
        String newEsn = esnProvider.ServerError();
        String oldEsn = esnProvider.ParseError();
        // A missing new ESN, or one equal to the old, means no migration; new and old both "X"
        // give NO_ESN_MIGRATION_L3, while new "Y" against old "X" gives ESN_MIGRATION_L3_2_L3.
        if (newEsn == null || newEsn.equals(oldEsn)) {
            return com.netflix.mediaclient.service.configuration.NoConnectionError.NO_ESN_MIGRATION_L3;
        }
        return com.netflix.mediaclient.service.configuration.NoConnectionError.ESN_MIGRATION_L3_2_L3;
    }

    public static void saveEsn(Context context, String esn) {
        PreferenceUtils.putString(context, "nf_drm_esn", esn);
    }
}
