package com.netflix.msl.f;

/**
 * A master token, known here by its serial number.
 */
public class AuthFailureError {
    private final long serialNumber;

    public AuthFailureError(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    /** The serial number. */
    public final long NoConnectionError() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "MasterToken{serialNumber=" + serialNumber + '}';
    }
}
