package com.netflix.msl;

/**
 * The device identity (ESN) had to be migrated but there was no network to do it.
 */
public class EsnMigrationFailedNoNetworkException extends Exception {
    public EsnMigrationFailedNoNetworkException(String message) {
        super(message);
    }
}
