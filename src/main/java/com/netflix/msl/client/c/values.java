/*
 * Declares one callback that receives an MSL message channel and an input stream.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.io.logWx;

import java.io.InputStream;

public interface values {
    void AuthFailureError(logWx logwx, InputStream inputStream);
}
