package com.netflix.msl.f;

/**
 * A user ID token: its serial number and the serial number of the master token it is bound to.
 */
public class Request$ResourceLocationType {
    private final long serialNumber;
    private final long masterTokenSerialNumber;

    public Request$ResourceLocationType(long serialNumber, long masterTokenSerialNumber) {
        this.serialNumber = serialNumber;
        this.masterTokenSerialNumber = masterTokenSerialNumber;
    }

    /** True if this token is bound to the given master token. */
    public final boolean values(AuthFailureError masterToken) {
        return masterToken != null && masterToken.NoConnectionError() == masterTokenSerialNumber;
    }

    /** The serial number. */
    public final long ServerError() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "UserIdToken{serialNumber=" + serialNumber + ", mtSerialNumber=" + masterTokenSerialNumber + '}';
    }
}
