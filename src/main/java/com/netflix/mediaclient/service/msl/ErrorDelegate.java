/*
 * Adapts a configuration-side delegate to the client interface it implements by forwarding each of
 * its eight calls to the single wrapped delegate, passing arguments through unchanged and
 * returning the delegate's result. It keeps no state beyond that delegate, so results and
 * exceptions are whatever the delegate produces. Method names differ between the two sides, so the
 * pairing of each override with its delegate method must be kept as written.
 */
package com.netflix.mediaclient.service.msl;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.logV;

final class ErrorDelegate implements com.netflix.msl.client.d.JSONException {
    private final com.netflix.mediaclient.service.configuration.b.valueOf delegate;

    ErrorDelegate(com.netflix.mediaclient.service.configuration.b.valueOf delegate) {
        this.delegate = delegate;
    }

    @Override
    public String NetworkError() {
        // The identity string is the name() of the value the delegate's AuthFailureError()
        // returns, and MslErrorHandler uses it as its cache key.
        return delegate.AuthFailureError().name();
    }

    @Override
    public byte[] NetworkError(logV entityAuthenticationData, NoConnectionError payloadData, byte[] signature) {
        return delegate.valueOf(entityAuthenticationData, payloadData, signature);
    }

    @Override
    public boolean valueOf(logV entityAuthenticationData, NoConnectionError payloadData, byte[] signature, byte[] ciphertext) {
        return delegate.JSONException(entityAuthenticationData, payloadData, signature, ciphertext);
    }

    @Override
    public byte[] NetworkError(logV entityAuthenticationData, NoConnectionError payloadData, byte[] signature, byte[] ciphertextEnvelope) {
        return delegate.NetworkError(entityAuthenticationData, payloadData, signature, ciphertextEnvelope);
    }

    @Override
    public byte[] AuthFailureError(logV entityAuthenticationData, NoConnectionError payloadData, byte[] signature, byte[] ciphertext) {
        return delegate.values(entityAuthenticationData, payloadData, signature, ciphertext);
    }

    @Override
    public logV valueOf(com.netflix.msl.b.NoConnectionError entityAuthenticationData, byte[] signature) {
        return delegate.AuthFailureError(entityAuthenticationData, signature);
    }

    @Override
    public logV valueOf(NoConnectionError rsaAuthenticationData)
            throws ResourceBusyException, NotProvisionedException {
        // Any ResourceBusyException or NotProvisionedException from the delegate reaches the
        // caller unchanged.
        return delegate.JSONException(rsaAuthenticationData);
    }

    @Override
    public void NetworkError(logV entityAuthenticationData) {
        delegate.JSONException(entityAuthenticationData);
    }
}
