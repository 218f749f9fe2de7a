package com.netflix.mediaclient.util;

/**
 * Plain holder with public mutable fields.
 */
public final class UserAuthenticationData {
    public String userId;
    public com.netflix.msl.f.AuthFailureError masterToken;
    public com.netflix.msl.f.Request$ResourceLocationType userIdToken;

    public UserAuthenticationData() {
    }

    /**
     * The prefix str goes first and nothing is escaped. ("a", "1", "&") gives "&a=1".
     */
    public static String buildKeyValue(String key, String value, String str) {
        return str + key + "=" + value;
    }

    public UserAuthenticationData(String userId2, com.netflix.msl.f.AuthFailureError masterToken2, com.netflix.msl.f.Request$ResourceLocationType userIdToken2) {
        userId = userId2;
        masterToken = masterToken2;
        userIdToken = userIdToken2;
    }

    @Override
    public final String toString() {
        return "RenewUserAuthenticationData{userId=\'" + userId + '\'' +
                ", masterToken=" + masterToken + ", userIdToken=" + userIdToken + '}';
    }
}
