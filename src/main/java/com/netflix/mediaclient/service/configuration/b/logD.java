package com.netflix.mediaclient.service.configuration.b;

/** Facts of the device's DRM that the ESN is built from. */
public final class logD {
    /** The security level. */
    public NoConnectionError valueOf;
    /** The DRM version. */
    public String NetworkError;
    /** MediaDrm's unique device id. */
    public byte[] values_3;
}
