/*
 * Creates a NoConnectionError through a constructor looked up at runtime, and checks whether a
 * string and ServerError value form an accepted pair, throwing MslEntityAuthException if not. The
 * static factory and the instance check share no state and can be called in any order.
 */
package com.netflix.msl.client;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.j.JSONException;

public final class ServerError implements JSONException {
    public static NoConnectionError JSONException(com.netflix.msl.client.d.values errorType, com.netflix.msl.client.d.ParseError parseError) throws MslCryptoException, MslEntityAuthException, EsnMigrationFailedNoNetworkException {
        try {
            try {
                long uptimeMillis = SystemClock.uptimeMillis();
                // The target class is resolved at runtime and instantiated reflectively
                Class<?> cls = (Class<?>) com.netflix.mediaclient.d.ParseError.NetworkError(84 - Long.signum(uptimeMillis), (char) TextUtils.getOffsetBefore("", 0), (android.os.Process.myPid() >> 22) + 36);
                // The resolved class must declare a constructor taking exactly these two parameter
                // types in this order.
                return (NoConnectionError) cls.getDeclaredConstructor(new Class[]{com.netflix.msl.client.d.values.class, com.netflix.msl.client.d.ParseError.class}).newInstance(new Object[]{errorType, parseError});
            } catch (Throwable throwable) {
                // Unwrap reflection wrappers so the constructor's own exception surfaces
                Throwable cause = throwable.getCause();
                // A failing constructor arrives wrapped, with its own exception as the cause, and
                // that cause is thrown in its place.
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
        } catch (Throwable throwable) {
            // Using throw here tells the compiler the method ends, while the helper lets checked
            // throwables escape unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void JSONException(String str, com.netflix.msl.c.ServerError serverError) throws MslEntityAuthException {
        boolean z = ("APPBOOT".equals(str) || "Netflix".equals(str)) && serverError == com.netflix.msl.c.ServerError.NetworkError;
        // APPBOOT appears in both conditions, so it passes with either value. A null string
        // matches nothing and throws.
        boolean z2 = ("SHARKBOOT".equals(str) || "APPBOOT".equals(str)) && serverError == com.netflix.msl.c.ServerError.valueOf;
        if (!z && !z2) {
            throw new MslEntityAuthException(com.netflix.msl.JSONException.NetflixAppPlatform$NetflixAppPlatformImpl, "Authentication Scheme for Device Type Not Supported " + str + ":" + serverError.NetworkError());
        }
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the same throwable object is thrown unchanged.
        throw (T) thrown;
    }
}
