/*
 * Two roles share this class. An instance is an HKDF byte generator: init runs the extract step
 * with the parameters held by a JSONException, and generateBytes then hands out the expand stream
 * in order, continuing across calls until init is called again. The static methods are standalone
 * helpers: this package's version name, install time, update time and launch intent, hex
 * conversion both ways, padding to 16-byte blocks, and a process-wide random ID whose upper half
 * comes from the server time estimated in NoConnectionError.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Random;

import org.bouncycastle.crypto.DataLengthException;

/**
 * HKDF generator: init runs the extract step, then each generateBytes call returns the requested number of bytes from
 * the expand step.
 */
public final class NetworkError {
    /**
     * Holds the latest expand block T(n); generateBytes copies from it, and generateNextBlock
     * overwrites it after feeding the old value into the next HMAC.
     */
    private byte[] buffer;
    private byte[] info;
    private org.bouncycastle.crypto.macs.HMac hmac;
    /**
     * Bytes handed out since init; with hashLen it fixes both the next block number and the read
     * offset into buffer.
     */
    private int bytesGenerated;
    /**
     * Size in bytes of each block, of the PRK and of the zero salt; the constructor fixes it at 20
     * whatever digest it is given.
     */
    private int hashLen;
    /**
     * Cached by getUniqueId and shared by the whole process until resetUniqueId clears it.
     */
    private static Long uniqueId;

    public NetworkError(org.bouncycastle.crypto.Digest hash) {
        hmac = new org.bouncycastle.crypto.macs.HMac(hash);
        hashLen = 20;
    }

    /**
     * The parameter must be a JSONException (the HKDF parameters), or the cast throws ClassCastException. The salt (or
     * zeros) keys the HMAC over the IKM to give the PRK, and the same HMAC is then rekeyed with
     * the PRK for expansion.
     */
    public final void init(org.bouncycastle.crypto.CipherParameters param) {
        JSONException hkdfParams = (JSONException) param;
        // localhmac is the same object as hmac, so the rekeying below replaces the salt key used
        // for extraction.
        org.bouncycastle.crypto.macs.HMac localhmac = hmac;

        byte[] salt = hkdfParams.getSalt();
        byte[] ikm = hkdfParams.getIkm();

        if (salt == null) {
            // With no salt, the extract key is hashLen zero bytes.
            hmac.init(new org.bouncycastle.crypto.params.KeyParameter(new byte[hashLen]));
        } else {
            hmac.init(new org.bouncycastle.crypto.params.KeyParameter(salt));
        }
        hmac.update(ikm, 0, ikm.length);
        byte[] prk = new byte[hashLen];
        hmac.doFinal(prk, 0);
        // From here on the HMAC is keyed with the PRK, and every expand block reuses this key.
        localhmac.init(new org.bouncycastle.crypto.params.KeyParameter(prk));

        info = hkdfParams.getInfo();

        // Resetting the count makes the next generateBytes start again at block 1 with no previous
        // block.
        bytesGenerated = 0;
        buffer = new byte[hashLen];
    }

    private void generateNextBlock() throws DataLengthException {
        // Blocks are numbered from 1: bytesGenerated 0 gives block 1, 20 gives block 2, 40 gives
        // block 3.
        int currentT = 1 + (bytesGenerated / hashLen);
        if (currentT >= 256) {
            throw new DataLengthException(
                    "HKDF cannot generate more than 255 blocks of HashLen size");
        }
        // The first block has no previous output; later ones hash T(n-1), then info, then the
        // block number as one byte.
        if (bytesGenerated != 0) {
            hmac.update(buffer, 0, hashLen);
        }
        org.bouncycastle.crypto.macs.HMac localhmac = hmac;
        localhmac.update(info, 0, info.length);
        localhmac.update((byte) currentT);
        localhmac.doFinal(buffer, 0);
    }

    public final int generateBytes(byte[] output, int length) throws DataLengthException,
            IllegalArgumentException {
        // Caps the total since init at 255 blocks, which is 5100 bytes with hashLen 20. Example:
        // with 5000 already given, a request for 200 throws before any byte is written.
        if (bytesGenerated + length > (hashLen * 255)) {
            throw new DataLengthException(
                    "HKDF may only be used for 255 * HashLen bytes of output");
        }
        // At a block boundary, including right after init, buffer is used up, so a fresh block is
        // made first.
        if (bytesGenerated % hashLen == 0) {
            generateNextBlock();
        }
        // Example: bytesGenerated 16 and length 16 give startIndex 16 and numBytes 4. The loop then takes the
        // remaining 12 bytes from the next block.
        int startIndex = bytesGenerated % hashLen;
        int numBytes = Math.min(hashLen - startIndex, length);

        // Output is always filled from index 0; this first copy takes what is left of the current
        // block.
        System.arraycopy(buffer, startIndex, output, 0, numBytes);
        bytesGenerated += numBytes;
        int remaining = length - numBytes;
        while (remaining > 0) {
            generateNextBlock();
            int bytesToCopy = Math.min(hashLen, remaining);
            System.arraycopy(buffer, 0, output, numBytes, bytesToCopy);
            numBytes += bytesToCopy;
            bytesGenerated += bytesToCopy;
            remaining -= bytesToCopy;
        }
        // Reports the full requested length; a request over the cap is thrown as an exception
        // instead of being cut short.
        return length;
    }

    /**
     * Version name of the running package, or null when the package info is missing or any
     * throwable occurs; only a null context throws.
     */
    public static String JSONException(Context context) {
        if (context == null)
            throw new IllegalArgumentException("Context cannot be null!");

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            } else {
                return packageInfo.versionName;
            }
        } catch (Throwable t) {
            return null;
        }
    }

    public static long values(Context context) {
        // -1 stays as the result when the package can't be found.
        long installTime = -1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            installTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return installTime;
    }

    public static long NetworkError(Context context) {
        // Same lookup as values, but it reads lastUpdateTime; -1 again marks a failed lookup.
        long updateTime = -1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            updateTime = info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return updateTime;
    }

    /**
     * Launch intent of this same package, or null when there is none or the package lookup fails.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent launchIntent = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            } else {
                launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                        packageInfo.packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return launchIntent;
    }

    public static byte[] AuthFailureError(String hexString) {
        // Two hex characters make one byte; an odd trailing character is dropped, and a non-hex
        // pair throws NumberFormatException. Example: "0aFF" gives {10, -1}.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];

        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();

        return result;
    }

    public static String JSONException(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // v keeps the byte's sign, but the shift and masks pick out only its two nibbles: byte
            // -1 gives "FF", byte 10 gives "0A".
            int v = bytes[i];
            sb.append(hexArray[(v >> 4) & 0xf]);
            sb.append(hexArray[v & 0xf]);
        }
        return sb.toString();
    }

    public static byte[] pad(byte[] buffer) {
        if (buffer == null)
            throw new IllegalArgumentException("Input array is null!");

        final int modulus = 16;
        // Always adds 1 to 16 bytes, each holding the pad length. Example: 5 bytes get 11 bytes of
        // value 11; 16 bytes get a whole extra block of value 16.
        byte paddingLen = (byte) (modulus - (buffer.length % modulus));
        byte[] paddedBuffer = new byte[buffer.length + paddingLen];
        for (int i = 0; i < buffer.length; i++) {
            paddedBuffer[i] = buffer[i];
        }
        for (int j = 0; j < paddingLen; j++) {
            paddedBuffer[buffer.length + j] = paddingLen;
        }

        return paddedBuffer;
    }

    public static synchronized Long getUniqueId() {
        if (uniqueId != null) {
            return uniqueId;
        }
        Random rand = new Random();
        long serverTime = NoConnectionError.AuthFailureError();
        // The low 32 bits are random; the high 32 bits are the low half of the estimated server
        // time in milliseconds.
        uniqueId = Long.valueOf((rand.nextInt() & 0xFFFFFFFFL) | (serverTime << 32));
        // Math.abs negates an ID that came out negative because the shifted time set its top bit.
        uniqueId = Math.abs(uniqueId);
        return uniqueId;
    }

    public static synchronized void resetUniqueId() {
        // The next getUniqueId call builds a new ID from fresh randomness and the then-current
        // server time.
        uniqueId = null;
    }
}
