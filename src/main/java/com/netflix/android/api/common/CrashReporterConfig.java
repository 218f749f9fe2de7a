package com.netflix.android.api.common;

/**
 * Settings of the crash reporter that the SDK uses, handed to the game.
 */
public final class CrashReporterConfig {
    private final String apiKey;
    private final String projectId;

    public CrashReporterConfig(String apiKey, String projectId) {
        this.apiKey = apiKey;
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
