/*
 * Builds the JSON for a last-app-crashed event: the constructor tags the context type and keeps
 * the error text, and toJSONObject adds that text under a key that restoreString rebuilds at
 * runtime.
 */
package com.netflix.cl.model.event.discrete;

import android.view.ViewConfiguration;

import com.b.c.logV;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LastAppCrashed extends DiscreteEvent {

    private String error;

    public LastAppCrashed(String error) {
        addContextType("LastAppCrashed");
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject object = super.toJSONObject();
        // The factor is 21211 minus getMaximumFlingVelocity() shifted right by 16, read at call
        // time; the rebuilt key is interned before the error is written beside the superclass
        // fields.
        ExtCLUtils.addStringToJson(object, restoreString("", 21211 -  (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), error);
        return object;
    }

    private static long key = -503259550168642815L;

    // Rebuilds an obfuscated string by XOR-ing each char with its position and the key.
    private static String restoreString(String encoded, int factor) {
        char[] source = (encoded != null ? encoded.toCharArray() : null);
        synchronized(logV.valueOf) {
            logV.values = factor;
            char[] decoded = new char[source.length];
            logV.NetworkError = 0;
            while(logV.NetworkError < source.length){
                // Each char is XORed with (index × factor) XOR key, and the cast keeps only the
                // low 16 bits; at index 0 the mask is just the low 16 bits of key.
                decoded[logV.NetworkError] = (char)(((int)source[logV.NetworkError]) ^ ((logV.NetworkError) * ((int)logV.values) ^ ((long) key)));
                logV.NetworkError = logV.NetworkError + 1;
            }
            final String restored = new String(decoded);
            return restored;
        }
    }

}
