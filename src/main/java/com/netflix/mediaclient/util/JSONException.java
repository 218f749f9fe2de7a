package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

/**
 * Simple Android related networking utilities.
 * 
 */
public final class JSONException implements org.bouncycastle.crypto.CipherParameters {

    /**
     * Known network types.
     * 
     */
    public enum valueOf {
        wifi, mobile, wired
    };

    /**
     * Returns the active network info.
     * 
     * @param context context to use.
     * @return active network info.
     */
    public static NetworkInfo JSONException(Context context) {
        // A null context yields null instead of throwing, the same as when no network info can be
        // read.
        if (context == null)
            return null;

        // The service is looked up through the application context. If the lookup returns null,
        // this method returns null.
        final ConnectivityManager connMan = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connMan == null)
            return null;

        return getActiveNetworkInfo(connMan);
    }

    /**
     * Returns whether there is internet connectivity or not.
     * 
     * @param context context to use.
     * @return true if internet is connected. False otherwise.
     */
    public static boolean values(Context context) {
        // Each missing piece (context, service, active network) counts as not connected, so
        // callers get false rather than an exception.
        if (context == null)
            return false;

        final ConnectivityManager connMan = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connMan == null)
            return false;

        final NetworkInfo info = getActiveNetworkInfo(connMan);
        if (info == null)
            return false;

        return info.isConnected();
    }

    /**
     * Returns whether there is internet connecting/connected or not.
     * 
     * @param context context to use.
     * @return true if internet is connected or connecting. False otherwise.
     */
    public static boolean NetworkError(Context context) {
        // Same as isConnected, except that a network that is still coming up also counts.
        if (context == null)
            return false;

        final ConnectivityManager connMan = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connMan == null)
            return false;

        final NetworkInfo info = getActiveNetworkInfo(connMan);
        if (info == null)
            return false;

        return info.isConnectedOrConnecting();
    }

    /**
     * Returns the active network info, or null when it can not be read
     * because a SecurityException is thrown.
     * 
     * @param connMan the connectivity manager.
     * @return the active network info or null.
     */
    private static NetworkInfo getActiveNetworkInfo(
            ConnectivityManager connMan) {
        NetworkInfo active = null;
        // A SecurityException, thrown when the permission is not granted, is turned into null so
        // callers treat it as having no network.
        try {
            active = connMan.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // not permitted: no network info available
        }
        return active;
    }
    /**
     * Writes into the caller's map and returns that same map, so the map must be mutable. Existing
     * keys with these names are overwritten. A null client type falls back to "gamingSdk".
     */
    public static Map<String, String> addHeaders(Context context, Map<String, String> headers, String esnPrefix) {
        String clientType = com.netflix.mediaclient.service.NoConnectionError.valueOf().getUniqueId();
        headers.put("X-Netflix.esnPrefix", esnPrefix);
        headers.put("X-Netflix.clientType", clientType != null ? clientType : "gamingSdk");
        addCommonHeaders(context, headers);
        return headers;
    }
    /**
     * The app and SDK version strings are fixed here and do not come from the package. The form
     * factor is either TABLET or PHONE.
     */
    public static void addCommonHeaders(Context context, Map<String, String> headers) {
        headers.put("X-Netflix.appVer", "0.8.0");
        headers.put("X-Netflix.androidApi", values.NoConnectionError());
        headers.put("X-Netflix.deviceFormFactor", logI.AuthFailureError(context) ? "TABLET" : "PHONE");
        headers.put("X-Netflix.ngpSdkVer", "0.8.0+1148.b4bfa22c");
        headers.put("X-Netflix.deviceMemoryLevel", values.JSONException());
    }

    private byte[] ikm;
    private byte[] salt;
    private byte[] info;
    private boolean ikmEmpty;

    /**
     * The arrays are copied, so later changes to the caller's arrays do not change these
     * parameters. A null IKM is rejected.
     */
    private JSONException(byte[] ikm, byte[] salt, byte[] info, byte useless) {
        if (ikm == null) {
            throw new IllegalArgumentException("IKM (input keying material) should not be null");
        }
        if (ikm == null) {
            this.ikm = null;
        } else {
            this.ikm = new byte[ikm.length];
            System.arraycopy(ikm, 0, this.ikm, 0, ikm.length);
        }
        ikmEmpty = false;
        // A null or empty salt is stored as null. The HKDF generator (NetworkError) then keys the extract step
        // with hashLen zero bytes.
        if (salt == null || salt.length == 0) {
            this.salt = null;
        } else if (salt == null) {
            this.salt = null;
        } else {
            this.salt = new byte[salt.length];
            System.arraycopy(salt, 0, this.salt, 0, salt.length);
        }
        // A null info becomes an empty array, so the generator can read info.length without a null
        // check.
        if (info == null) {
            this.info = new byte[0];
        } else if (info == null) {
            this.info = null;
        } else {
            this.info = new byte[info.length];
            System.arraycopy(info, 0, this.info, 0, info.length);
        }
    }

    public JSONException(byte[] ikm, byte[] salt, byte[] info) {
        this(ikm, salt, info, (byte) 0);
    }

    /**
     * Each getter returns a fresh copy, so callers cannot change the stored key material.
     */
    public final byte[] getIkm() {
        if (ikm == null) {
            return null;
        }
        byte[] copy = new byte[ikm.length];
        System.arraycopy(ikm, 0, copy, 0, ikm.length);
        return copy;
    }

    public final byte[] getSalt() {
        if (salt == null) {
            return null;
        }
        byte[] copy = new byte[salt.length];
        System.arraycopy(salt, 0, copy, 0, salt.length);
        return copy;
    }

    public final byte[] getInfo() {
        if (info == null) {
            return null;
        }
        byte[] copy = new byte[info.length];
        System.arraycopy(info, 0, copy, 0, info.length);
        return copy;
    }
}
