/*
 * Contract of the message-security agent: checking and dropping a user's MSL state, storing
 * key-value entries, sending requests, giving MSL requests the client before queueing, and mapping
 * MSL errors to a status.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

public interface values extends Agent {
    boolean JSONException(String reason);

    boolean JSONException(String key, String profilesList);

    void ServerError();

    void store(String profilesKey, String profilesList) throws MslException;

    boolean AuthFailureError(com.netflix.mediaclient.c.JSONException errorStatus);

    void values(com.netflix.mediaclient.c.JSONException lastError);

    Status toStatus(MslErrorException e);
}
