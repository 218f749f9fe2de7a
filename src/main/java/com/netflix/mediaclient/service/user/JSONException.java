package com.netflix.mediaclient.service.user;

/**
 * Avatar size asked for with the profiles; valueOf() is the raw value of the GraphQL enum.
 */
public enum JSONException {
    SIZE_320("AVATAR_SIZE_320");

    private final String value;

    JSONException(String value) {
        this.value = value;
    }

    public final String valueOf() {
        return this.value;
    }
}
