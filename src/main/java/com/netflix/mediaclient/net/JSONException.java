package com.netflix.mediaclient.net;

/**
 * The kind of traffic a request belongs to.
 */
public enum JSONException {
    BROWSE,
    CONFIG,
    LOGIN,
    LOGOUT,
    REGISTER_PUSH,
    REVOKE_PUSH,
    SESSION
}
