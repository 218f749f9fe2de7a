package com.netflix.msl.client.d;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.logV;

/**
 * A key delegate (signs, verifies, encrypts and decrypts for an entity, in DRM crypto sessions
 * whose keys are named by key ids).
 */
public interface JSONException {
    /** The delegate's name. */
    String NetworkError();

    /** Signs. */
    byte[] NetworkError(logV session, NoConnectionError keyId, byte[] message);

    /** Verifies a signature. */
    boolean valueOf(logV session, NoConnectionError keyId, byte[] message, byte[] signature);

    /** Encrypts. */
    byte[] NetworkError(logV session, NoConnectionError keyId, byte[] data, byte[] iv);

    /** Decrypts. */
    byte[] AuthFailureError(logV session, NoConnectionError keyId, byte[] data, byte[] iv);

    /** Loads a key exchange's response into the session of its key request. */
    logV valueOf(com.netflix.msl.b.NoConnectionError request, byte[] response);

    /** A new session holding the stored keys of a key set. */
    logV valueOf(NoConnectionError keySetId) throws ResourceBusyException, NotProvisionedException;

    /** Closes a session. */
    void NetworkError(logV session);
}
