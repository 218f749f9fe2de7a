package com.netflix.mediaclient.b;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.b.d.ExtendedDrmApi;

import java.util.UUID;

/**
 * Wrapper that exposes the {@link ExtendedDrmApi} on top of {@link MediaDrmWrapper}
 */
public class DrmWrapper extends MediaDrmWrapper implements ExtendedDrmApi {

    /**
     * Constructor
     *
     * @param uuid               The UUID of the crypto schemes
     * @throws UnsupportedSchemeException when underlying DRM was not created
     */
	DrmWrapper(UUID uuid) throws UnsupportedSchemeException  {
        // Passes the scheme UUID up unchanged. A null UUID fails in MediaDrmWrapper before any
        // MediaDrm is created.
        super(uuid);
	}
}
