package com.netflix.mediaclient.b.d;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import java.util.HashMap;
import java.util.UUID;

/**
 Defines a subset of the MediaDrm API
 */
public interface DrmApi {

    /**
     Widevine scheme UUID
     */
    UUID uuid = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /**
     Usage types with their codes
     */
     enum UsageType {
        /**
         * Codes follow declaration order: 0, 1, 2.
         */
        STREAMING(0, 1),
        OFFLINE(1, 2),
        PersistentUsageRecord(2, 1);

        private int code;
        UsageType(int code, int configuration) {
            this.code = code;
        }
    }
    /** Defines the listener for DRM events*/
    interface EventListener {
        /**
         * mediaDrm is the DrmApi wrapper that registered the listener, not the platform MediaDrm.
         */
        void onEvent(DrmApi mediaDrm, byte[] sessionId, int event, int extra, byte[] data);
    }

    /**
     * Defines an interface to the cryptographic engine for a crypto session
     * which can be used to encrypt, decrypt, sign or verify messages without the
     * need to re-supply the session key for each operation.
     */
    interface CryptoSession {
        byte[] encrypt(byte[] keyid, byte[] input, byte[] iv);
        byte[] decrypt(byte[] keyid, byte[] input, byte[] iv);
        byte[] sign(byte[] keyid, byte[] message);
        boolean verify(byte[] keyid, byte[] message, byte[] signature);
    }

    /**
     * Main API methods
     */

    void setOnEventListener(DrmApi.EventListener listener);
    /**
     * Fails with NotProvisionedException until getProvisionRequest and provideProvisionResponse
     * have completed successfully.
     */
    byte[] openSession() throws NotProvisionedException, ResourceBusyException;
    void closeSession(byte[] sessionId);
    KeyRequestInfo getKeyRequest(
            byte[] scope, byte[] init, String mimeType, HashMap<String,String> optionalParameters) throws NotProvisionedException;
    /**
     * scope is the session id when loading keys, or a key set id when releasing them.
     */
    byte[] provideKeyResponse(byte[] scope, byte[] response) throws NotProvisionedException, DeniedByServerException;
    ProvisionRequestInfo getProvisionRequest();
    void provideProvisionResponse(byte[] response) throws DeniedByServerException;
    void release();
    /**
     * sessionId must come from openSession, and keySetId from provideKeyResponse on an offline
     * request.
     */
    void restoreKeys(byte[] sessionId, byte[] keySetId);
    String getPropertyString(String key);
    byte[] getPropertyByteArray(String key);
    void setPropertyString(String key, String value);
    /**
     * Algorithms are names such as AES/CBC/NoPadding and HmacSHA256.
     */
    CryptoSession getCryptoSession(byte[] sessionId, String cipherAlgorithm, String macAlgorithm);
    void removeKeys(byte[] keySetId);

    /*
     * INNER API
     */

    interface KeyRequestInfo {
        byte[] getData();
    }

    interface ProvisionRequestInfo {
        byte[] getData();
        String getDefaultUrl();
    }
}
