package com.netflix.android.api.cloudsave;

import java.util.Base64;

/**
 * A slot whose data is held as the base64 text that the server stores.
 */
public class ExtendedSlotInfo extends SlotInfo {
    private final String base64String;

    public ExtendedSlotInfo(String base64String) {
        this.base64String = base64String;
    }

    public String getBase64String() {
        return base64String;
    }

    @Override
    public byte[] getDataBytes() {
        return base64String == null ? null : Base64.getDecoder().decode(base64String);
    }
}
