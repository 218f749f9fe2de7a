/*
 * Contract for a user init step, which is started with a completion callback.
 */
package com.netflix.mediaclient.service.user.b;

public interface AuthFailureError {
    void NetworkError(values callback);
}
