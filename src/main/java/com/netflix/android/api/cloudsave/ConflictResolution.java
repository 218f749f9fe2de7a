package com.netflix.android.api.cloudsave;

/**
 * The local and the remote copy of a slot in conflict.
 */
public final class ConflictResolution {
    public SlotInfo local;
    public SlotInfo remote;
}
