package com.netflix.android.api.cloudsave;

/**
 * Which copy of a conflicting slot to keep.
 */
public enum CloudSaveResolution {
    KEEP_LOCAL,
    KEEP_REMOTE
}
