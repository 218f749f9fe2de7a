package com.netflix.mediaclient.service.configuration;

/** Whether the device's ESN moved to a new one (DrmUtils.getMigrationStatus). */
public enum NoConnectionError {
    NO_ESN_MIGRATION_L3,
    ESN_MIGRATION_L3_2_L3
}
