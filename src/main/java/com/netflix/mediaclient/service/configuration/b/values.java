package com.netflix.mediaclient.service.configuration.b;

/**
 * Configuration shared by the configuration and message-security agents: the base URL of the
 * SDK's server, read from the system property {@link #ENDPOINT_PROPERTY} (unset: no server).
 */
public final class values {
    public static final String ENDPOINT_PROPERTY = "nfgsdk.endpoint";

    public final String endpoint = System.getProperty(ENDPOINT_PROPERTY);
}
