package com.netflix.mediaclient.d;

import android.content.Context;
import android.graphics.ImageFormat;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A secure store that keeps its values in a JSON object which is
 * encrypted and persisted under the "pref_secure_store" key.
 * 
 * Common logic is implemented by superclass 
 * {@link com.netflix.mediaclient.d.EsnProviderBase}.
 * 
 * @see com.netflix.mediaclient.d.EsnProviderBase
 * 
 */
final public class SecureStore extends EsnProviderBase  {
    
    /**
     * Encryption/decryption implementation.
     */
    private StoreCipher cipher;
    
    /**
     * Stored data.
     */
    private JSONObject data;

    /**
     * Create secure store for the provided ESN provider.
     * 
     * The instance is usually created through
     * {@link com.netflix.mediaclient.d.Request$ResourceLocationType}.
     * 
     * @see com.netflix.mediaclient.d.Request$ResourceLocationType

     * @param context Context.
     * @param esnProvider ESN provider for a user.
     * @throws JSONException in case of error.
     */
    SecureStore(Context context,  com.netflix.mediaclient.service.configuration.esn.JSONException esnProvider) throws JSONException {
        // The base constructor runs init() before this body returns. cipher and data have no field
        // initializers, so the values set by init() are not reset afterwards.
        super(context, esnProvider);
    }

    /**
     * Initialized the cipher and the JSON object. Object stores existing data 
     * if available.
     */
    @Override
    protected final void init() throws JSONException {
        try {
            final Object[] args={esnProvider};
            try {
                // The cipher class is resolved at runtime and built with the ESN provider.
                cipher = (StoreCipher) ((Class<?>) ParseError.NetworkError(ImageFormat.getBitsPerPixel(0) + 1,
                        (char) (46272 - ExpandableListView.getPackedPositionGroup(0L)),
                        42 - KeyEvent.normalizeMetaState(0)))
                    .getDeclaredConstructor(com.netflix.mediaclient.service.configuration.esn.JSONException.class).newInstance(args);
            } catch (Throwable failure) {
                // Reflective construction wraps a constructor failure in another throwable, so its
                // cause is rethrown to surface the constructor's own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            
            // load() decrypts with cipher, so the cipher must be built first. load() returns null
            // when nothing is stored or decryption fails.
            final String content = load(context);
            // When StringUtils.isNotBlank rejects the loaded content, the store starts with an
            // empty object instead of parsing it.
            if (!StringUtils.isNotBlank(content)) {
                data = new JSONObject();
            } else {
                data =  new JSONObject(content);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and
            // checked exceptions pass out of init() unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void put(String key, String value) {
        
        // A null key or value is ignored, as SecureStorage requires.
        if ((key == null) || (value == null)) {
            return;
        }

        final Object previous = data.opt(key);
        try {

            // Values are kept base64-encoded inside the JSON object, and get() decodes them back.
            byte[] valueBytes = value.getBytes();
            String base64Value = com.netflix.mediaclient.util.valueOf.NetworkError(valueBytes);

            // Exit if value has not changed. 
            if (StringUtils.safeEquals(base64Value, (String) data.opt(key) ) ) {
                return;
            } 
            
            // Update
            data.put(key, base64Value);
            // save() encrypts and writes the whole object, so every changed put costs one full
            // rewrite.
            save();
        } catch (Throwable e) {
            // Keep the in-memory object in line with what storage holds.
            if (previous == null) {
                data.remove(key);
            } else {
                try {
                    data.put(key, previous);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized String get(String key) {
        
        if (key == null) {
            return null;
        }
        
        // opt() returns null for a missing key, and that null is returned as is.
        String base64Value = (String) data.opt(key);
        if (base64Value == null) {
            return null;
        } else {
            try {
                byte[] base64Bytes = com.netflix.mediaclient.util.valueOf.AuthFailureError(base64Value);
                return new String(base64Bytes, "UTF-8");
            } catch (Throwable e) {
                // A value that cannot be decoded reads as null, the same as a missing key.
                return null;
            } 
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected synchronized String load(Context context) { 
            
        String result = null;
        
        String base64data = PreferenceUtils.getString(context, "pref_secure_store", null);
        if(!StringUtils.isBlank(base64data))  {

            try {
                byte[] encryptedbytes = com.netflix.mediaclient.util.valueOf.AuthFailureError(base64data);
                byte[] clearBytes = cipher.decrypt(encryptedbytes);
                result = new String(clearBytes, "UTF8");
            }  catch (Throwable throwable) {
                // On a decode or decrypt failure, PreferenceUtils.remove is called for the store
                // key and null is returned, so init() starts empty.
                PreferenceUtils.remove(context, "pref_secure_store");
            } 
        } 
            
        return result;
        
    }

    /**
     * {@inheritDoc}
     */
    /*
     * (non-Javadoc)
     * 
     * @see com.netflix.mediaclient.d.EsnProviderBase#save()
     */
    @Override
    protected synchronized void save() throws JSONException, IOException, GeneralSecurityException {

        // The stored blob is the base64 of the encrypted JSON text, kept under the same key that
        // load() reads.
        byte[] dataBytes  = data.toString().getBytes();
        byte[] encryptedBytes = cipher.encrypt(dataBytes);
        
        String base64encryptedData = com.netflix.mediaclient.util.valueOf.NetworkError(encryptedBytes);

        PreferenceUtils.putString(context, "pref_secure_store", base64encryptedData);

    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so any
        // throwable is rethrown without being declared.
        throw (T) thrown;
    }

}
