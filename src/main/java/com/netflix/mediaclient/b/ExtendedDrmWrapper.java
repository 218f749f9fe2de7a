package com.netflix.mediaclient.b;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * Extension of {@link DrmWrapper}
 */
public class ExtendedDrmWrapper extends DrmWrapper {

    /**
     * Constructor
     *
     * @param uuid               The UUID of the crypto schemes
     * @throws android.media.UnsupportedSchemeException when underlying DRM was not created
     */
	ExtendedDrmWrapper(UUID uuid) throws UnsupportedSchemeException  {
        // Adds no behaviour. Construction, including the null check and scheme lookup, is wholly
        // inherited.
        super(uuid);
	}


}
