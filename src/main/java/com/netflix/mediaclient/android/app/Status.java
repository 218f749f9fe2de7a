/*
 * Outcome view: a StatusCode, an optional message and boolean flags, Serializable so instances can
 * be stored or passed.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

import java.io.Serializable;

public interface Status extends Serializable {
    boolean AuthFailureError();

    String JSONException();

    StatusCode NetworkError();

    boolean Request();

    boolean valueOf();

    boolean values();
}
