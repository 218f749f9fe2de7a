package com.netflix.mediaclient.d;

import android.content.Context;

import org.json.JSONException;

/**
 * Singleton access class to the secure store instance.
 * 
 */
public enum Request$ResourceLocationType {
    
    /**
     * Singleton instance.
     */
    INSTANCE;
    
    /**
     * This stays null until init() completes successfully.
     */
    private SecureStore store = null;
    
    
    /**
     * Creates the Secure Store.
     */
    public final void JSONException(Context context, com.netflix.mediaclient.service.configuration.esn.JSONException esnProvider) throws JSONException {
        // Each call builds a new store and replaces the previous one. If construction throws, the
        // earlier store stays.
        store = new SecureStore(context, esnProvider);
    }
    
    /**
    * @return Secure store instance, or null before {@link #JSONException}.
    */
    public final SecureStorage AuthFailureError() {
        return store;
    }
}
