package com.netflix.mediaclient.service.webclient.model.leafs;

import com.google.gson.annotations.SerializedName;

/** Logging specification of one client logging session. */
public final class ConsolidatedLoggingSessionSpecification {
    @SerializedName("session")
    public String session;
}
