/*
 * Wraps a UserCredentialRegistry. The user id, ssoToken and profile id are copied once when the
 * object is built. valueOf, b_ and the feature check always call through to the wrapped registry,
 * so they see its current state.
 */
package com.netflix.mediaclient.service.webclient;

// Keeps the user-specific values of a registry as they were at construction time
public final class values implements UserCredentialRegistry {
    private UserCredentialRegistry registry;
    private String ssoToken;
    private String userId;
    private String userProfileId;

    public values(UserCredentialRegistry userCredentialRegistry) {
        this.registry = userCredentialRegistry;
        // With a null registry, the three copied getters return null, and the methods that call
        // through to the registry throw NullPointerException.
        if (userCredentialRegistry != null) {
            // Field mapping: NetworkError() becomes userId, values() becomes ssoToken, and
            // AuthFailureError() becomes userProfileId, and each getter below returns its field.
            this.userId = userCredentialRegistry.NetworkError();
            this.ssoToken = userCredentialRegistry.values();
            this.userProfileId = userCredentialRegistry.AuthFailureError();
        }
    }

    @Override
    public final boolean AuthFailureError(com.netflix.nfgsdk.internal.graphql.data.e.values feature) {
        return this.registry.AuthFailureError(feature);
    }

    @Override
    public final String AuthFailureError() {
        return this.userProfileId;
    }

    @Override
    public final String valueOf() {
        return this.registry.valueOf();
    }

    @Override
    public final String b_() {
        return this.registry.b_();
    }

    @Override
    public final String NetworkError() {
        return this.userId;
    }

    @Override
    public final String values() {
        return this.ssoToken;
    }
}
