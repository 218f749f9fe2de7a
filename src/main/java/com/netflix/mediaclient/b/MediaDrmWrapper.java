/*
 * Adapts the platform MediaDrm to the DrmApi interface by forwarding each call to one MediaDrm
 * created in the constructor for the given scheme UUID and held for the wrapper's lifetime.
 * Platform results are returned as-is or wrapped in small adapters (key request, provision
 * request, crypto session) that read through to the platform object. Typical use is openSession,
 * then getKeyRequest and provideKeyResponse with the session id as scope, whose returned key set
 * id can later be passed to restoreKeys or removeKeys. release ends use of the wrapper.
 */
package com.netflix.mediaclient.b;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.b.d.DrmApi;

import java.util.HashMap;
import java.util.UUID;

/**
 * Wrapper for MediaDrm
 */
public class MediaDrmWrapper implements DrmApi {

    /** Underlying DRM */
    protected final MediaDrm mediaDrm;

	MediaDrmWrapper(UUID uuid) throws UnsupportedSchemeException {
        // A null UUID is rejected here, before any MediaDrm is constructed.
        if(uuid == null){
            throw new IllegalStateException("UUID can not be null");
        }
        mediaDrm = new MediaDrm(uuid);
	}

    @Override
    public final void setOnEventListener(final EventListener listener) {
        // The listener is captured and only invoked when an event fires.
        mediaDrm.setOnEventListener(new MediaDrm.OnEventListener() {
            @Override
            public void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
                // Listeners receive this wrapper rather than the platform MediaDrm, so they can
                // only call back through the DrmApi surface.
                listener.onEvent(MediaDrmWrapper.this, sessionId, event, extra, data);
            }
        });
    }

    @Override
    public final byte[] openSession() throws NotProvisionedException, ResourceBusyException {
        return mediaDrm.openSession();
    }

    @Override
    public final void closeSession(byte[] sessionId) {
        // Any IllegalStateException raised while closing is discarded, so callers never see one
        // from this method.
        try{mediaDrm.closeSession(sessionId);}catch (IllegalStateException ignored){}
    }

    @Override
    public final KeyRequestInfo getKeyRequest(final byte[] scope, final byte[] init, final String mimeType, final HashMap<String, String> optionalParameters) throws NotProvisionedException {
        // The key type is fixed at 2, MediaDrm.KEY_TYPE_OFFLINE, so every request made through
        // this method asks for offline keys.
        final MediaDrm.KeyRequest keyRequest = mediaDrm.getKeyRequest(scope, init, mimeType, 2 /* MediaDrm.KEY_TYPE_OFFLINE */, optionalParameters);
        return new KeyRequestWrapper(keyRequest);
    }

    @Override
    public final byte[] provideKeyResponse(byte[] scope, byte[] response) throws NotProvisionedException, DeniedByServerException {
        return mediaDrm.provideKeyResponse(scope, response);
    }

    @Override
    public final ProvisionRequestInfo getProvisionRequest() {
        final MediaDrm.ProvisionRequest provisionRequest = mediaDrm.getProvisionRequest();
        // The returned object keeps the platform request and reads its data and default URL on
        // each call.
        return new ProvisionRequestInfo() {
            @Override
            public byte[] getData() {
                return provisionRequest.getData();
            }

            @Override
            public String getDefaultUrl() {
                return provisionRequest.getDefaultUrl();
            }
        };
    }

    @Override
    public final void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        mediaDrm.provideProvisionResponse(response);
    }

    @Override
    public void release() {
        mediaDrm.release();
    }

    @Override
    public final void restoreKeys(byte[] sessionId, byte[] keySetId) {
        // Loads keys previously saved under keySetId into the already open session.
        mediaDrm.restoreKeys(sessionId, keySetId);
    }

    @Override
    public final String getPropertyString(String key) {
        return mediaDrm.getPropertyString(key);
    }

    @Override
    public final byte[] getPropertyByteArray(String key) {
        return mediaDrm.getPropertyByteArray(key);
    }

    @Override
    public final void setPropertyString(String key, String value) {
        mediaDrm.setPropertyString(key, value);
    }

    @Override
    public final CryptoSession getCryptoSession(byte[] sessionId, String cipherAlgorithm, String macAlgorithm) {
        // Each call creates a new adapter around a new platform crypto session bound to the given
        // session id and algorithms.
        return new CryptoSessionWrapper(mediaDrm.getCryptoSession(sessionId, cipherAlgorithm, macAlgorithm));
    }

    @Override
    public final void removeKeys(byte[] keySetId) {
        mediaDrm.removeKeys(keySetId);
    }

    /**
     Implementation of CryptoSession */
    public final class CryptoSessionWrapper implements CryptoSession {

        /**
         * Platform session that every operation below forwards to unchanged.
         */
        protected MediaDrm.CryptoSession cryptoSession;

        CryptoSessionWrapper(MediaDrm.CryptoSession cryptoSession) {
            this.cryptoSession = cryptoSession;
        }
        @Override
        public final byte[] encrypt(byte[] keyId, byte[] input, byte[] iv) {
            return cryptoSession.encrypt(keyId, input, iv);
        }
        @Override
        public final byte[] decrypt(byte[] keyId, byte[] input, byte[] iv) {
            return cryptoSession.decrypt(keyId, input, iv);
        }
        @Override
        public final byte[] sign(byte[] keyId, byte[] message) {
            return cryptoSession.sign(keyId, message);
        }
        @Override
        public final boolean verify(byte[] keyId, byte[] message, byte[] signature) {
            return cryptoSession.verify(keyId, message, signature);
        }
    }

    /** Implementation of the KeyRequestInfo interface */
    public static final class KeyRequestWrapper implements KeyRequestInfo {

        /**
         * Platform key request whose payload getData returns directly.
         */
        private MediaDrm.KeyRequest keyRequest;

        KeyRequestWrapper(MediaDrm.KeyRequest keyRequest) {
            this.keyRequest = keyRequest;
        }

        @Override
        public final byte[] getData() {
            return keyRequest.getData();
        }
    }
}
