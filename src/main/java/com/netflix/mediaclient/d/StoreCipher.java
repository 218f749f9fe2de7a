package com.netflix.mediaclient.d;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Cipher used by the secure store for its persisted data.
 * Contains one pair of encode-decode methods.
 * 
 * Implementations are created with the ESN provider
 * ({@link com.netflix.mediaclient.service.configuration.esn.JSONException})
 * as the only constructor argument.
 */
public interface StoreCipher {
    
    /**
     * Encodes byte array and returns cipher text.
     * 
     * @see #decrypt(byte[])
     * @param bytes Clear bytes. 
     * @return Encoded bytes (cipher text).
     * @throws GeneralSecurityException In case of security issues.
     * @throws IOException In case of I/O failures.
     */
    byte[] encrypt(byte[] bytes)
        throws GeneralSecurityException, IOException ;
    
    /**
     * Decodes cipher text and returns clear text bytes.
     * 
     * @see #encrypt(byte[])
     * @param bytes Encoded ciphertext bytes.
     * @return Cleartext bytes.
     * @throws GeneralSecurityException In case of security issues.
     * @throws IOException In case of I/O failures.
     */
    byte[] decrypt(byte[] bytes) 
        throws GeneralSecurityException, IOException ;

}
