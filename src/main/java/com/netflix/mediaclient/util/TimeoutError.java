/*
 * Holds one string and two token objects, set through the three-argument constructor or directly
 * on the public fields, and prints them in toString; a static helper also appends a key=value pair
 * to a prefix.
 */
package com.netflix.mediaclient.util;

/**
 * Plain holder with public mutable fields.
 */
public final class TimeoutError {
    public String valueOf;
    public com.netflix.msl.f.AuthFailureError values;
    public com.netflix.msl.f.Request$ResourceLocationType NetworkError;

    /**
     * Leaves all three fields null until the caller assigns them.
     */
    public TimeoutError() {
    }

    /**
     * The prefix str goes first and nothing is escaped. ("a", "1", "&") gives "&a=1".
     */
    public static String values(String key, String value, String str) {
        return str + key + "=" + value;
    }

    public TimeoutError(String userId2, com.netflix.msl.f.AuthFailureError masterToken2, com.netflix.msl.f.Request$ResourceLocationType userIdToken2) {
        valueOf = userId2;
        values = masterToken2;
        NetworkError = userIdToken2;
    }

    @Override
    public final String toString() {
        // A null field prints as "null", and the user ID is shown between single quotes.
        return "RenewUserAuthenticationData{userId=\'" + valueOf + '\'' +
                ", masterToken=" + values + ", userIdToken=" + NetworkError + '}';
    }
}
