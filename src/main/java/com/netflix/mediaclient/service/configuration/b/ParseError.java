package com.netflix.mediaclient.service.configuration.b;

import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;

/** Result of a configuration request. */
public final class ParseError {
    /** The "ngpConfig" part of the response, or null when the response had none. */
    public NgpConfigData NetworkError;
}
