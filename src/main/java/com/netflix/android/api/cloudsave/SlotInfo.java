package com.netflix.android.api.cloudsave;

/**
 * The data of a save slot.
 */
public class SlotInfo {
    private byte[] dataBytes;

    public SlotInfo() {
    }

    public SlotInfo(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }
}
