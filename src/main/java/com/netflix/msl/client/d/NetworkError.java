package com.netflix.msl.client.d;

/**
 * A public key: its type, its Base64 data and the identity it belongs to.
 */
public final class NetworkError {
    public enum NetworkError_2 {
        ECC
    }

    public enum AuthFailureError {
        SHARKBOOT,
        SHARKBOOT_TEST
    }

    private final NetworkError_2 type;
    private final String key;
    private final AuthFailureError identity;

    public NetworkError(NetworkError_2 type, String key, AuthFailureError identity) {
        this.type = type;
        this.key = key;
        this.identity = identity;
    }
}
