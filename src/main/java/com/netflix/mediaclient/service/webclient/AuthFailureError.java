/*
 * Supplies URLs: one without arguments and two others chosen by a name string.
 */
package com.netflix.mediaclient.service.webclient;

import java.net.URL;

public interface AuthFailureError {
    URL NetworkError();

    URL JSONException(String name);

    URL NetworkError(String name);
}
