package com.netflix.mediaclient.d;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

/**
 *  This is the base class for secure storage implementations that are
 *  created for an ESN provider. Common functionality lives here.
 * 
 */
abstract class EsnProviderBase implements SecureStorage{

    /**
     * Context associated with this provider.
     */
    protected Context context;
    
    /**
     * ESN provider passed at creation.
     */
    protected com.netflix.mediaclient.service.configuration.esn.JSONException esnProvider;
    
    /**
     * Creates instance of the esn provider.
     * 
     * @param context
     * @param esnProvider
     * @throws IllegalArgumentException if either parameter is null.
     * @throws JSONException in case of failure during initialization.
     */
    EsnProviderBase(Context context, com.netflix.mediaclient.service.configuration.esn.JSONException esnProvider) throws JSONException {
        
        // Both checks run before any field is set, so init() never sees a null context or
        // provider.
        if (context ==  null) {
            throw new IllegalArgumentException("Context is null!");
        }
        
        if (esnProvider ==  null) {
            throw new IllegalArgumentException("ESNProvier is null!");
        }

        // The fields are assigned before init() because the subclass init() and load() read
        // context and esnProvider.
        this.esnProvider  = esnProvider;
        this.context = context;
        
        // init() runs inside the base constructor, before the subclass constructor body and its
        // field initializers. Subclass state set there must not be overwritten by field
        // initializers.
        init();
    }
    
    /**
     * Loads the stored data.
     * 
     * @see com.netflix.mediaclient.d.EsnProviderBase#save()
     * 
     * @param context Context.
     * @return Data, or null.
     */
    protected abstract String load(Context context);
    
    /**
     * Implementations perform instantiation and initialization of their
     * framework specific secure store.
     * 
     * @throws JSONException in case of failure.
     */
    protected abstract void init() throws JSONException;
    
    /**
     * Writes all data to the store.
     * 
     * @throws JSONException in case of failure.
     * @throws IOException in case of failure.
     * @throws GeneralSecurityException in case of failure.
     */
    protected abstract  void save() throws JSONException, IOException, GeneralSecurityException ;
    
}
