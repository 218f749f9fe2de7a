package com.netflix.msl.j;

import com.netflix.msl.MslEntityAuthException;

/**
 * Checks that an entity identity may use an entity authentication scheme.
 */
public interface JSONException {
    void JSONException(String identity, com.netflix.msl.c.ServerError scheme) throws MslEntityAuthException;
}
