/*
 * Static helpers read and write one private preferences file, "nfxpref", and turn every null
 * context or thrown error into the default value or false. An instance handles header maps:
 * valueOf joins each header's values and passes the device ID token and SSO token headers to
 * tokenHandler, and AuthFailureError gets such a map from a ParseError connection for a stream.
 * readAll drains an input stream into a byte array.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PreferenceUtils implements com.netflix.msl.client.c.Request$ResourceLocationType,
        com.netflix.msl.client.c.values {
    /**
     * Set only by the one-argument constructor; valueOf calls it whenever a token header arrives,
     * so an instance that may see those headers needs it.
     */
    private com.netflix.msl.client.d.values tokenHandler;

    public PreferenceUtils() {
    }

    public PreferenceUtils(com.netflix.msl.client.d.values tokenHandler) {
        this.tokenHandler = tokenHandler;
    }

    /**
     * Reads in 16 KB chunks until the stream reports its end; the stream is left open for the
     * caller.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        while (true) {
            int count = in.read(buffer);
            if (count == -1) {
                return out.toByteArray();
            }
            out.write(buffer, 0, count);
        }
    }

    /**
     * A missing key, a null context or any error all give false, so they can't be told apart from
     * a stored false.
     */
    public static boolean getBoolean(Context context, String key) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        try {
            return context.getSharedPreferences("nfxpref", 0).getBoolean(key, false);
        } catch (Throwable th) {
            return result;
        }
    }

    public static boolean putBoolean(Context context, String key, boolean val) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
            editor.putBoolean(key, val);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so true means the change was accepted, not that it is on disk.
            editor.apply();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean putString(Context context, String key, String val) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
            editor.putString(key, val);
            editor.apply();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * commit on an empty editor writes the file synchronously on a new thread, so the caller
     * doesn't block; a failure to start the thread is ignored.
     */
    public static void commitInBackground(final Context context) {
        try {
            new Thread(new Runnable() {
                public void run() {
                    context.getSharedPreferences("nfxpref", 0).edit().commit();
                }
            }).start();
        } catch (Throwable th) {
        }
    }

    /**
     * defValue comes back for a missing key, a null context or any error, including a stored value
     * of another type.
     */
    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            return context.getSharedPreferences("nfxpref", 0).getString(key, defValue);
        } catch (Throwable th) {
            return defValue;
        }
    }

    public static boolean putLong(Context context, String key, long val) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
            editor.putLong(key, val);
            editor.apply();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Same fallback as getString; NoConnectionError passes the current time as defValue so an
     * unsaved time reads as now.
     */
    public static long getLong(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            return context.getSharedPreferences("nfxpref", 0).getLong(key, defValue);
        } catch (Throwable th) {
            return defValue;
        }
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValues) {
        if (context == null) {
            return defValues;
        }
        try {
            return context.getSharedPreferences("nfxpref", 0).getStringSet(key, defValues);
        } catch (Throwable th) {
            return defValues;
        }
    }

    /**
     * Each step that can give null returns false before the key is touched.
     */
    public static boolean remove(Context context, String key) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences("nfxpref", 0);
            if (prefs == null) {
                return false;
            }
            SharedPreferences.Editor editor = prefs.edit();
            if (editor == null) {
                return false;
            }
            editor.remove(key);
            editor.apply();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public final void valueOf(Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        headers.size();
        // Header names are matched ignoring case, so any capitalisation of the two token headers
        // is picked up.
        for (String name : headers.keySet()) {
            List<String> values = headers.get(name);
            String joined;
            if (values == null) {
                // A header whose value list is null is never passed to tokenHandler.
                joined = null;
            } else {
                // Multiple values of one header are joined with ", "
                StringBuilder b = new StringBuilder();
                boolean first = true;
                for (String value : values) {
                    if (first) {
                        first = false;
                    } else {
                        b.append(", ");
                    }
                    b.append(value);
                }
                // Example: values "a" and "b" become "a, b".
                joined = b.toString();
            }
            if ("x-netflix-deviceidtoken".equalsIgnoreCase(name) && joined != null) {
                this.tokenHandler.NetworkError(joined);
            }
            if ("x-netflix-ssotoken".equalsIgnoreCase(name) && joined != null) {
                this.tokenHandler.JSONException(joined);
            }
        }
    }

    @Override
    public final void AuthFailureError(com.netflix.msl.io.logWx connection, InputStream stream) {
        if (connection != null && stream != null) {
            // Any other connection type, or a null connection or stream, leaves tokenHandler
            // untouched.
            if (!(connection instanceof com.netflix.msl.client.c.ParseError)) {
                return;
            }
            // The header map the connection gives for this stream's hash code goes through the
            // same joining and token handling as valueOf.
            valueOf(((com.netflix.msl.client.c.ParseError) connection).valueOf(stream.hashCode()));
        }
    }
}
