/*
 * Completion callback that receives the final Status of a user init step.
 */
package com.netflix.mediaclient.service.user.b;

import com.netflix.mediaclient.android.app.Status;

public interface values {
    void values(Status status);
}
