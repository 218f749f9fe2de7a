/*
 * Four environments, each with an int code; isInternal is true only for INT and TEST, and false
 * for PROD and STAGING.
 */
package com.netflix.mediaclient.service.configuration;

public enum Environment {
    PROD(0),
    STAGING(1),
    INT(2),
    TEST(3);

    private final int code;

    Environment(int codeIn) {
        this.code = codeIn;
    }

    /** The environment's stored name. */
    public final String JSONException() {
        return name();
    }

    public final boolean isInternal() {
        int i = this.code;
        return ((i == Environment.INT.code) || (i == Environment.TEST.code));
    }
}
