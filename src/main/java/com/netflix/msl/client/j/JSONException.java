/*
 * Static helpers that turn org.json objects into plain Java maps and lists, build a JSON array
 * request string, test strings for blankness, join lists with semicolons and rebuild strings from
 * a shared character table. valueOf, unwrap and toList call each other to convert nested
 * structures. Most methods also advance the shared static counters index and offset. The request
 * builder uses isNotBlank, which negates values, and takes its payload key from transform.
 */
package com.netflix.msl.client.j;

import com.b.c.ServerError;
import org.json.JSONArray;
import com.netflix.msl.client.valueOf;
import com.netflix.msl.io.TimeoutError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JSONException {
    private static char[] chars = new char[]{};
    /**
     * Each assignment to index or offset reduces a non-negative sum modulo 128, so both stay
     * within 0 to 127.
     */
    private static int index = 1;

    private static int offset;

    public static TimeoutError AuthFailureError() {
        int i = offset + 75;
        index = i % 128;
        int i2 = i % 2;
        TimeoutError timeoutError = TimeoutError.NetworkError;
        if (i2 == 0) {
            int unused = 11 / 0;
        }
        int i3 = index + 113;
        offset = i3 % 128;
        int i4 = i3 % 2;
        return timeoutError;
    }

    /**
     * Both the client and its JSONException field must be set, otherwise IllegalStateException is
     * thrown; only then is valueOf called on that field.
     */
    public static void values(valueOf.AuthFailureError client) {
        int i = offset + 5;
        index = i % 128;
        int i2 = i % 2;
        if (i2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (client == null) {
            throw new IllegalStateException("MSL channel and URL not known! This should NOT happen!");
        }
        if (client.JSONException == null) {
            throw new IllegalStateException("MSL URL not known! This should NOT happen!");
        }
        client.JSONException.valueOf();
        int i3 = offset + 115;
        index = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Each key is copied through unwrap, so {"a":[1,{"b":null}]} becomes a map from a to a list
     * holding 1 and a map from b to null.
     */
    public static Map<String, Object> valueOf(org.json.JSONObject json) throws org.json.JSONException {
        Map<String, Object> hashMap = new HashMap();
        Iterator keys = json.keys();
        while (true) {
            int i;
            if (!keys.hasNext()) {
                break;
            }
            int i2 = offset + 5;
            index = i2 % 128;
            i = i2 % 2;
            String str = (String) keys.next();
            hashMap.put(str, unwrap(json.get(str)));
            int i3 = offset + 59;
            index = i3 % 128;
            int i4 = i3 % 2;
        }
        return hashMap;
    }

    private static Object unwrap(Object obj) throws org.json.JSONException {
        int i = index + 91;
        offset = i % 128;
        if (i % 2 != 0) {
            int unused = 92 / 0;
        }
        // JSONObject.NULL becomes Java null, nested objects become maps, arrays become lists, and
        // any other value passes through unchanged.
        if (obj == org.json.JSONObject.NULL) {
            return null;
        }
        if (obj instanceof org.json.JSONObject) {
            return valueOf((org.json.JSONObject) obj);
        }
        if (!(obj instanceof JSONArray)) {
            return obj;
        }
        List list = toList((JSONArray) obj);
        int i3 = offset + 27;
        index = i3 % 128;
        int i2 = i3 % 2;
        return list;
    }

    /**
     * Elements are converted in index order, so the list keeps the array's order; an empty array
     * yields an empty list.
     */
    private static List toList(JSONArray array) throws org.json.JSONException {
        List arrayList = new ArrayList();
        int i = 0;
        int i3 = index + 73;
        offset = i3 % 128;
        while (true) {
            int i4 = i3 % 2;
            if (i >= array.length()) {
                return arrayList;
            }
            arrayList.add(unwrap(array.get(i)));
            i++;
            i3 = index + 33;
            offset = i3 % 128;
        }
    }

    /**
     * Builds a two-element array: an empty object, then an object with path, query and headers,
     * plus payload and method only when they are not blank.
     */
    public static String AuthFailureError(String path, String method, Map<String, String> map, String query, String payload) throws org.json.JSONException {
        Object queryValue = query;
        org.json.JSONObject first = new org.json.JSONObject();
        org.json.JSONObject request = new org.json.JSONObject();
        request.put("path", (Object) path);
        org.json.JSONObject headers = new org.json.JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                headers.put(entry.getKey(), (Object) entry.getValue());
            }
        }
        if (query != null) {
            int i = offset + 75;
            index = i % 128;
            int i2 = i % 2;
        } else {
            // A null query is sent as an empty object rather than left out; a given query is
            // stored as a string.
            queryValue = new org.json.JSONObject();
        }
        request.put("query", queryValue);
        request.put("headers", headers);
        if (isNotBlank(payload)) {
            org.json.JSONObject payloadObject = new org.json.JSONObject();
            // The payload string is wrapped in its own object, under an interned key produced by
            // transform.
            request.put("payload", payloadObject);
            String transform = transform(new int[]{}, true, "");
            payloadObject.put(transform.intern(), (Object) payload);
        }
        if (isNotBlank(method)) {
            int i = index + 15;
            offset = i % 128;
            boolean odd = i % 2 != 0;
            request.put("method", (Object) method);
            if (odd) {
                throw new NullPointerException();
            }
        }
        // For path "/a", method "GET" and everything else null, the result holds an empty object,
        // then an object with path "/a", an empty query, empty headers and method "GET".
        JSONArray array = new JSONArray();
        array.put(first);
        array.put(request);
        return array.toString();
    }

    private static boolean isNotBlank(String str) {
        int i = index + 39;
        offset = i % 128;
        boolean isBlank = values(str);
        if (i % 2 != 0) {
            int unused = 33 / 0;
        }
        if (isBlank) {
            return false;
        }
        int i2 = index + 23;
        offset = i2 % 128;
        if (i2 % 2 != 0) {
            int unused = 25 / 0;
        }
        return true;
    }

    /**
     * Returns true for null or text that trims to nothing, so "  " gives true and " x " gives
     * false.
     */
    public static boolean values(String str) {
        if (str != null) {
            int i = offset + 81;
            index = i % 128;
            int i2 = i % 2;
            if (!"".equals(str.trim())) {
                int i3 = index + 109;
                offset = i3 % 128;
                if (i3 % 2 != 0) {
                    int unused = 10 / 0;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Elements are appended in order, with ';' written before an element only while first is
     * false; an empty list yields an empty string.
     */
    public static String AuthFailureError(List<String> list) {
        boolean first = true;
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        while (i < list.size()) {
            int i2 = offset + 47;
            index = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (!first) {
                stringBuilder.append(";");
            } else {
                int i3 = index + 59;
                offset = i3 % 128;
                first = i3 % 2 != 0;
            }
            stringBuilder.append(list.get(i));
            i++;
            int i4 = index + 43;
            offset = i4 % 128;
        }
        return stringBuilder.toString();
    }

    // Rebuilds a string from the shared character table using the given offsets, bit mask and order.
    private static String transform(int[] params, boolean reverse, String bits) {
        try {
            // ISO-8859-1 maps each character to a single byte, giving one flag byte per output
            // position.
            byte[] bytes = bits != null ? bits.getBytes("ISO-8859-1") : null;
            // The loops index through the static field ServerError.NetworkError, so calls lock
            // ServerError.AuthFailureError to keep concurrent callers from sharing that position.
            synchronized (ServerError.AuthFailureError) {
                // params gives, in order, the start in chars, the result length, an amount
                // subtracted from every character, and a rotation count.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] cArr = new char[length];
                System.arraycopy(chars, start, cArr, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    ServerError.NetworkError = 0;
                    char previous = '\0';
                    while (ServerError.NetworkError < length) {
                        if (bytes[ServerError.NetworkError] == 1) {
                            // Each output is twice the table character, plus one when its flag
                            // byte is 1, minus the previous output; for example table 5, flag 1
                            // and previous 3 give 10+1-3 = 8.
                            decoded[ServerError.NetworkError] = (char) ((cArr[ServerError.NetworkError] << 1) + 1 - previous);
                        } else {
                            decoded[ServerError.NetworkError] = (char) ((cArr[ServerError.NetworkError] << 1) - previous);
                        }
                        previous = decoded[ServerError.NetworkError];
                        ServerError.NetworkError++;
                    }
                    cArr = decoded;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                // cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(cArr, 0, copy, 0, length);
                    System.arraycopy(copy, 0, cArr, length - rotation, rotation);
                    System.arraycopy(copy, rotation, cArr, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ServerError.NetworkError = 0;
                    while (ServerError.NetworkError < length) {
                        reversed[ServerError.NetworkError] = cArr[(length - ServerError.NetworkError) - 1];
                        ServerError.NetworkError++;
                    }
                    cArr = reversed;
                }
                if (shift > 0) {
                    ServerError.NetworkError = 0;
                    while (ServerError.NetworkError < length) {
                        cArr[ServerError.NetworkError] = (char) (cArr[ServerError.NetworkError] - shift);
                        ServerError.NetworkError++;
                    }
                }
                return new String(cArr);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
