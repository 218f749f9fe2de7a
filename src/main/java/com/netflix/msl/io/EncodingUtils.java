/*
 * Converts collections into ParseError containers and compares or hashes logV and ParseError
 * structures by content. createArray checks each element's type and converts NoConnectionError
 * elements through the supplied request and factory. The deepEquals and deepHashCode overloads
 * call one another to recurse into nested logV and ParseError values. Byte arrays are compared and
 * hashed by content, not by reference. logV hashes ignore key order, while ParseError hashes
 * depend on element position.
 */
package com.netflix.msl.io;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * MSL encoding utility methods.
 */
public final class EncodingUtils {
    /**
     * Null elements and the listed types are passed to JSONException unchanged. A null collection
     * throws NullPointerException from the loop, and an empty one yields the container with
     * nothing added.
     */
    public static ParseError createArray(Request request, TimeoutError dataFactory, Collection<?> collection) throws MslEncoderException {
        ParseError array = request.AuthFailureError();
        for (final Object t : collection) {
            // These checks run before the NoConnectionError test, so an element that is also, for
            // example, a Map is passed through rather than converted.
            if (t instanceof byte[] ||
                t instanceof Boolean ||
                t instanceof ParseError ||
                t instanceof logV ||
                t instanceof Number ||
                t instanceof String ||
                t instanceof Map ||
                t instanceof Collection ||
                t instanceof Object[] ||
                t instanceof Enum ||
                t == null)
            {
                array.JSONException(t);
            } else if (t instanceof NoConnectionError) {
                array.JSONException(((NoConnectionError) t).AuthFailureError(request, dataFactory));
            } else {
                // Any other type aborts the whole conversion, and the exception names the
                // offending class.
                throw new MslEncoderException("Class " +
                        t.getClass().getName() + " is not " +
                        "MSL encoding-compatible.");
            }
        }
        return array;
    }

    public static boolean deepEquals(logV o1, logV o2) throws MslEncoderException {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }

        final Set<String> o1keys = o1.AuthFailureError();
        final Set<String> o2keys = o2.AuthFailureError();
        // The same Set instance skips the size and equals checks; otherwise both key sets must
        // match exactly before any value is compared.
        if (o1keys != o2keys) {
            if (o1keys == null ||
                o2keys == null ||
                o1keys.size() != o2keys.size() ||
                !o1keys.equals(o2keys))
            {
                return false;
            }
        }
        for (final String key : o1keys) {
            final Object v1 = o1.Request(key);
            final Object v2 = o2.Request(key);
            if (v1 != v2) {
                if (v1 == null ||
                    v2 == null)
                {
                    return false;
                }

                // Both sides are fetched again through AuthFailureError(key) and compared with
                // Arrays.equals, so two distinct arrays with equal bytes count as equal.
                if (v1 instanceof byte[] || v2 instanceof byte[]) {
                    if (!Arrays.equals(o1.AuthFailureError(key), o2.AuthFailureError(key))) {
                        return false;
                    }
                } else if (v1 instanceof logV && v2 instanceof logV) {
                    if (!deepEquals((logV)v1, (logV)v2))
                    {
                        return false;
                    }
                } else if (v1 instanceof ParseError && v2 instanceof ParseError) {
                    if (!deepEquals((ParseError)v1, (ParseError)v2))
                    {
                        return false;
                    }
                } else if (v1 instanceof String || v2 instanceof String) {
                    // Both objects are compared through NoConnectionError(key) rather than through
                    // the raw values.
                    if (!o1.NoConnectionError(key).equals(o2.NoConnectionError(key)))
                    {
                        return false;
                    }
                } else {
                    // The exact classes must match, so an Integer 1 and a Long 1 under the same
                    // key make the objects unequal.
                    if (v1.getClass() != v2.getClass() || !v1.equals(v2)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static int deepHashCode(logV o) {
        // A null object hashes to -1.
        if (o == null) {
            return -1;
        }

        // An object with no keys hashes to 0, which is distinct from -1 for null.
        int code = 0;

        for (final String key : o.AuthFailureError()) {
            int itemCode = key.hashCode();

            // A non-null result from valueOf with a null default means the key holds binary data,
            // which is then hashed by content.
            byte[] binaryValue = o.valueOf(key, (byte[])null);

            if (binaryValue != null) {
                itemCode += Arrays.hashCode(binaryValue);
            } else {
                final Object value = o.Request(key);
                if (value instanceof logV) {
                    itemCode += deepHashCode((logV)value);
                } else if (value instanceof ParseError) {
                    itemCode += deepHashCode((ParseError)value);
                } else if (value != null) {
                    itemCode += value.hashCode();
                } else {
                    itemCode += 1;
                }
            }
            // XOR makes the total independent of key iteration order. Each entry's code is the key
            // hash plus its value hash, and a null value adds 1.
            code ^= itemCode;
        }
        return code;
    }

    public static boolean deepEquals(ParseError a1, ParseError a2)
        throws MslEncoderException
    {
        if (a1 == a2) {
            return true;
        }

        if (a1 == null || a2 == null) {
            return false;
        }

        // Arrays of different lengths are unequal before any element is read. Elements are then
        // compared position by position under the same rules as the object overload.
        if (a1.AuthFailureError() != a2.AuthFailureError()) {
            return false;
        }

        final int length = a1.AuthFailureError();
        for (int i = 0; i < length; ++i) {
            final Object v1 = a1.values(i);
            final Object v2 = a2.values(i);
            if (v1 != v2) {
                if (v1 == null ||
                    v2 == null)
                {
                    return false;
                }

                if (v1 instanceof byte[] || v2 instanceof byte[]) {
                    if (!Arrays.equals(a1.JSONException(i), a2.JSONException(i)))
                    {
                        return false;
                    }
                } else if (v1 instanceof logV && v2 instanceof logV) {
                    if (!deepEquals((logV)v1, (logV)v2)) {
                        return false;
                    }
                } else if (v1 instanceof ParseError && v2 instanceof ParseError) {
                    if (!deepEquals((ParseError)v1, (ParseError)v2)) {
                        return false;
                    }
                } else if (v1 instanceof String || v2 instanceof String) {
                    if (!a1.AuthFailureError(i).equals(a2.AuthFailureError(i))) {
                        return false;
                    }
                } else {
                    if (v1.getClass() != v2.getClass() || !v1.equals(v2)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static int deepHashCode(ParseError a) {
        // A null array hashes to -1.
        if (a == null) {
            return -1;
        }

        int code = 0;

        final int length = a.AuthFailureError();
        for (int i = 0; i < length; ++i) {
            int itemCode = 0;

            byte[] binaryValue = a.values(i, null);
            if (binaryValue != null) {
                // itemCode starts at 0, so itemCode * 37 is always 0 and each item code is simply
                // the element's hash, or 1 for null.
                itemCode = itemCode * 37 + Arrays.hashCode(binaryValue);
            } else {
                final Object value = a.values(i);

                if (value instanceof logV) {
                    itemCode = itemCode * 37 + deepHashCode((logV)value);
                } else if (value instanceof ParseError) {
                    itemCode = itemCode * 37 + deepHashCode((ParseError)value);
                } else if (value != null) {
                    itemCode = itemCode * 37 + value.hashCode();
                } else {
                    itemCode = itemCode * 37 + 1;
                }
            }
            // Rolling the code makes order count: element hashes 5 then 7 give (0*37+5)*37+7 =
            // 192, while 7 then 5 give 264. An empty array gives 0, and int overflow wraps
            // silently.
            code = code * 37 + itemCode;
        }
        return code;
    }

    /** UTF-8 character set. */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

}
