package com.netflix.mediaclient.util.l10n;

import android.content.res.Configuration;
import android.os.Build;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.c.ParseError;
import com.netflix.msl.c.ServerError;

import java.util.Locale;
import java.util.Random;

public final class MslAuthHelper implements com.netflix.msl.j.JSONException {
    private String esn;

    /**
     * Fills in the locale only when none is set. On API 24 and up the locale list must be empty;
     * below that the single locale field must be null. A null locale leaves the configuration
     * unchanged, and the same instance is returned.
     */
    public static Configuration applyLocale(Configuration configuration, Locale locale) {
        // Only fill in a locale when the configuration has none yet.
        if ((Build.VERSION.SDK_INT < 24 || configuration.getLocales().isEmpty()) && (Build.VERSION.SDK_INT >= 24 || configuration.locale == null)) {
            if (locale != null) {
                configuration.locale = locale;
            }
        }
        return configuration;
    }

    public MslAuthHelper() {
    }

    // Compares without an early exit so the time taken does not depend on the content.
    public static boolean constantTimeEquals(byte[] array1, byte[] array2) {
        // Only a length mismatch returns early; two empty arrays compare equal.
        if (array1.length != array2.length) {
            return false;
        }
        int n = 0;
        for (int i = 0; i < array1.length; ++i) {
            n |= (array1[i] ^ array2[i]);
        }
        return n == 0;
    }

    // Picks a random message ID in the range 0 to 2^53.
    public static long createMessageId(com.netflix.msl.j.valueOf context) {
        final Random random = context.ServerError();
        long nextLong;
        do {
            // The mask keeps 53 bits, so values run from 0 to 2^53−1, inside the range
            // MslException.setMessageId accepts.
            nextLong = (random.nextLong() & 0x1FFFFFFFFFFFFFL);
        } while (nextLong < 0L || nextLong > 9007199254740992L);
        return nextLong;
    }

    public MslAuthHelper(final String esn) {
        int n;
        // Whitespace-only counts as missing, but the ESN is stored untrimmed.
        if (esn == null || "".equals(esn.trim())) {
            n = 1;
        } else {
            n = 0;
        }
        if (n != 0) {
            throw new IllegalArgumentException("ESN missing!");
        }
        this.esn = esn;
    }

    // For two of the schemes the identity has to match the ESN; two others are accepted as they are.
    @Override
    public final void JSONException(String identity, final ServerError scheme) throws MslEntityAuthException {
        // The identity must equal the ESN exactly, so a null identity fails for those schemes. Any
        // scheme outside the four listed is rejected.
        if (scheme != ServerError.values && scheme != ParseError.Request
                ? scheme != ParseError.JSONException && scheme != ParseError.ServerError
                : !this.esn.equals(identity)) {
            throw new MslEntityAuthException(com.netflix.msl.JSONException.NetflixAppPlatform$NetflixAppPlatformImpl, new StringBuilder("Authentication Scheme for Device Type Not Supported ").append(identity).append(":").append(scheme.NetworkError()).toString());
        }
    }
}
