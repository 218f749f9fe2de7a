package com.netflix.mediaclient.b;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.b.d.CloseableDrmApi;

import java.util.UUID;

/**
 * Wrapper that releases the underlying DRM by closing it
 */
public final class CloseableDrmWrapper extends ExtendedDrmWrapper implements CloseableDrmApi {

    /**
     * Constructor
     *
     * @param uuid               The UUID of the crypto schemes
     * @throws android.media.UnsupportedSchemeException when underlying DRM was not created
     */
	CloseableDrmWrapper(UUID uuid) throws UnsupportedSchemeException  {
        super(uuid);
	}

    /**
     * Replaces the base release, which calls MediaDrm.release, with close. It is final so no
     * subclass can change how the DRM is freed.
     */
    @Override
    public final void release() {
        mediaDrm.close();
    }
}
