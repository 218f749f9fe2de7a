package com.netflix.mediaclient.service.user;

/**
 * Supplies the profile id that a request is made under.
 */
public interface logVDump {
    String AuthFailureError();
}
