package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/** A response whose content does not have the expected form. */
public class ParsingException extends VolleyError {
    public ParsingException(String message) {
        super(message);
    }

    /** The status code named in the message, or null when it names none. */
    public static StatusCode values(String message) {
        if (message != null) {
            for (StatusCode code : StatusCode.values()) {
                if (message.contains(code.name())) {
                    return code;
                }
            }
        }
        return null;
    }
}
