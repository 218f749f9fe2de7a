/*
 * Adds string lookups, two map getters and a values(String) method to the URL supplier. Format
 * pairs each constant with a lowercase string, which the Format-taking map getter receives.
 */
package com.netflix.mediaclient.service.webclient;

import java.util.Map;

public interface valueOf extends AuthFailureError {

    public enum Format {
        GRAPH("graph"),
        HIERARCHICAL("hierarchical");
        
        /**
         * The lowercase string given to each constant; it is set once in the constructor.
         */
        public final String JSONException;

        private Format(String str) {
            this.JSONException = str;
        }
    }

    String AuthFailureError(String str);

    String valueOf(String str);

    Map<String, String> valueOf();

    Map<String, String> JSONException(Format format);

    void values(String str);
}
