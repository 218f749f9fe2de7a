package com.netflix.mediaclient.util;

/**
 * Device form factors; the ESN gets one letter for each.
 */
public enum ParseError {
    PHONE, TABLET, CHROME_OS, ANDROID_STB, SMART_DISPLAY;

    /** The device type as text. */
    public final String JSONException() {
        return name();
    }
}
