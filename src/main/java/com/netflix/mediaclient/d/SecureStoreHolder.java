package com.netflix.mediaclient.d;

import android.content.Context;

import org.json.JSONException;

/**
 * Singleton access class to the secure store instance.
 * 
 */
public enum SecureStoreHolder {
    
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
    public final void init(Context context, com.netflix.mediaclient.service.configuration.esn.JSONException esnProvider) throws JSONException {
        // Each call builds a new store and replaces the previous one. If construction throws, the
        // earlier store stays.
        store = new SecureStore(context, esnProvider);
    }
    
    /**
    * @return Secure store instance, or null before {@link #init}.
    */
    public final SecureStorage getStore() {
        return store;
    }
}
