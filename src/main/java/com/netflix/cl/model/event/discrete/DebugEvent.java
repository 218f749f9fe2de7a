package com.netflix.cl.model.event.discrete;

import com.b.c.ServerError;
import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugEvent extends DiscreteEvent {

    private JSONObject data;

    private Map<String, Object> additionalProperties = new HashMap<>();

    public DebugEvent(JSONObject data) {
        addContextType("DebugEvent");
        this.data = data;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result = super.toJSONObject();

        JSONObject dataObject = new JSONObject();
        if (!(data == null)) {
            dataObject.put(restoreString(true, "\u0001\u0001\u0001\u0001", new int[]{}).intern(), data);
        }

        Iterator<Map.Entry<String, Object>> it = additionalProperties.entrySet().iterator();
        while (!(!it.hasNext())) {
            Map.Entry<String, Object> e = it.next();
            ExtCLUtils.addObjectToJson(dataObject, e.getKey(), e.getValue());
        }

        result.put(restoreString(false, "", new int[]{}).intern(), (dataObject.toString()));
        return result;
    }

    private static char[] keyChars = {};

    // Rebuilds an obfuscated string from a slice of the key table.
    private static String restoreString(boolean reverse, String pattern, int[] params) {
        byte[] bits;
        try {
            bits = (pattern != null ? pattern.getBytes("ISO-8859-1") : null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        synchronized(ServerError.AuthFailureError) {
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = keyChars;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                ServerError.NetworkError = 0;
                char previous = 0;
                while(ServerError.NetworkError < length){
                    if (bits[ServerError.NetworkError] == 1) {
                        decoded[ServerError.NetworkError] = (char)((chars[ServerError.NetworkError] << 1) + 1 - previous);
                    } else {
                        decoded[ServerError.NetworkError] = (char)((chars[ServerError.NetworkError] << 1) - previous);
                    }
                    previous = decoded[ServerError.NetworkError];
                    ServerError.NetworkError++;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ServerError.NetworkError = 0;
                while(ServerError.NetworkError < length){
                    reversed[ServerError.NetworkError] = chars[(length - ServerError.NetworkError) - 1];
                    ServerError.NetworkError ++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                ServerError.NetworkError = 0;
                while(ServerError.NetworkError < length){
                    chars[ServerError.NetworkError] = (char)(chars[ServerError.NetworkError] - params[2]);
                    ServerError.NetworkError ++;
                }
            }
            final String restored = new String(chars);
            return restored;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
