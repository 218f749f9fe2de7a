package com.netflix.mediaclient.b.d;

/**
 Defines an extension of the DRM API whose implementations close the underlying DRM on release
 */
public interface CloseableDrmApi extends ExtendedDrmApi {
    /**
     * Adds no members. It only re-exposes ProvisionRequestInfo under this name.
     */
    interface ProvisionRequest extends ProvisionRequestInfo {}
}
