package com.netflix.mediaclient.service.configuration.b;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.b.d.DrmApi;
import com.netflix.mediaclient.util.DrmUtils;
import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.logV;
import com.netflix.msl.MslLogError;

/**
 * Crypto delegate of one DRM level: the MSL key exchange, and signing and encryption with the keys
 * it yields, in DRM crypto sessions ({@link logV}); keys are named by their ids.
 */
public final class valueOf {
    private static final String CIPHER = "AES/CBC/NoPadding";
    private static final String MAC = "HmacSHA256";

    private final com.netflix.mediaclient.service.configuration.b.NoConnectionError level;
    private DrmApi drm;

    valueOf(com.netflix.mediaclient.service.configuration.b.NoConnectionError level) {
        this.level = level;
    }

    public com.netflix.mediaclient.service.configuration.b.NoConnectionError AuthFailureError() {
        return level;
    }

    /** Opens a session and returns its key request, the client's part of the key exchange. */
    public com.netflix.msl.b.NoConnectionError JSONException() {
        logV session = new logV();
        try {
            session.sessionId = drm().openSession();
            // The request carries no content data: the keys are the exchange's own.
            session.AuthFailureError = drm().getKeyRequest(session.sessionId, new byte[0],
                    "application/octet-stream", null).getData();
        } catch (NotProvisionedException | ResourceBusyException e) {
            JSONException(session);
            throw new IllegalStateException("DRM session not opened", e);
        }
        return new MslLogError(session);
    }

    /** Loads the exchange's response into the session of its key request. */
    public logV AuthFailureError(com.netflix.msl.b.NoConnectionError request, byte[] response) {
        logV session = ((MslLogError) request).getLogRecord();
        try {
            session.keySetId = new NoConnectionError(drm().provideKeyResponse(session.sessionId, response));
        } catch (NotProvisionedException | DeniedByServerException e) {
            throw new IllegalStateException("DRM keys not loaded", e);
        }
        return session;
    }

    /** A new session holding the stored keys of a key set. */
    public logV JSONException(NoConnectionError keySetId) throws ResourceBusyException, NotProvisionedException {
        logV session = new logV();
        session.sessionId = drm().openSession();
        session.keySetId = keySetId;
        drm().restoreKeys(session.sessionId, keySetId.getKeyBytes());
        return session;
    }

    public void JSONException(logV session) {
        if (session.sessionId != null) {
            drm().closeSession(session.sessionId);
        }
    }

    /** Signs. */
    public byte[] valueOf(logV session, NoConnectionError keyId, byte[] message) {
        return crypto(session).sign(keyId.getKeyBytes(), message);
    }

    /** Verifies a signature. */
    public boolean JSONException(logV session, NoConnectionError keyId, byte[] message, byte[] signature) {
        return crypto(session).verify(keyId.getKeyBytes(), message, signature);
    }

    /** Encrypts. */
    public byte[] NetworkError(logV session, NoConnectionError keyId, byte[] data, byte[] iv) {
        return crypto(session).encrypt(keyId.getKeyBytes(), data, iv);
    }

    /** Decrypts. */
    public byte[] values(logV session, NoConnectionError keyId, byte[] data, byte[] iv) {
        return crypto(session).decrypt(keyId.getKeyBytes(), data, iv);
    }

    private DrmApi.CryptoSession crypto(logV session) {
        return drm().getCryptoSession(session.sessionId, CIPHER, MAC);
    }

    private synchronized DrmApi drm() {
        if (drm == null) {
            try {
                drm = com.netflix.mediaclient.b.values.createByOsVersion(DrmUtils.drmUuid);
            } catch (UnsupportedSchemeException e) {
                throw new IllegalStateException("No DRM for " + level, e);
            }
            // Every level here is L3.
            DrmUtils.forceL3(drm);
        }
        return drm;
    }
}
