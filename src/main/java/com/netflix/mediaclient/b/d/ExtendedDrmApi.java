package com.netflix.mediaclient.b.d;

/**
 Defines an extension of the DRM API
 */
public interface ExtendedDrmApi extends DrmApi {


}
