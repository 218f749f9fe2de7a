package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

/**
 * Contract for MSL state: enabling, the stored profile list, error storage and mapping MSL errors
 * to an app Status.
 */
public interface MslAgent extends Agent {
    boolean isEnabled(String reason);

    boolean isSet(String key, String profilesList);

    void reset();

    /**
     * Storing can fail with MslException, which callers must handle.
     */
    void store(String profilesKey, String profilesList) throws MslException;

    boolean handleError(com.netflix.mediaclient.c.JSONException errorStatus);

    void storeError(com.netflix.mediaclient.c.JSONException lastError);

    Status toStatus(MslErrorException e);
}
