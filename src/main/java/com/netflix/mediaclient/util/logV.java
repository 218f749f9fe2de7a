/*
 * Holds a crypto session's key set id, session id and key request bytes for printing, and joins
 * string lists with semicolons.
 */
package com.netflix.mediaclient.util;

import android.util.Base64;

import java.util.List;

public final class logV {
    /**
     * Printed by toString as keyRequestData.
     */
    public byte[] AuthFailureError;
    public NoConnectionError keySetId;
    public byte[] sessionId;

    /**
     * No separator before the first item: [a, b] gives "a;b" and an empty list gives "".
     */
    public static String JSONException(List<String> v) {
        StringBuilder b = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < v.size(); i++) {
            if (first) {
                first = false;
            } else {
                b.append(";");
            }
            b.append((String) v.get(i));
        }
        return b.toString();
    }

    public final String toString() {
        // Flag 2 is Base64.NO_WRAP, so no line breaks; a null session id prints as empty, but null
        // request data prints as null.
        return "CryptoSession{keySetId=" + this.keySetId + ", sessionId=" + (this.sessionId == null ? "" : Base64.encodeToString(this.sessionId, 2)) + ", keyRequestData=" + (this.AuthFailureError == null ? null : Base64.encodeToString(this.AuthFailureError, 2)) + '}';
    }

    public logV() {
    }
}
