/*
 * Builds the JSON for a game error event. The constructor records the context type, the error type
 * and the error. toJSONObject extends the superclass JSON with the error type and then adds the
 * error under a key that restoreString builds from a slice of keyChars. restoreString keeps its
 * loop index in a static ServerError field, so it runs under a lock, and each serialization also
 * updates lastCounter.
 */
package com.netflix.cl.model.event.discrete.game;

import com.b.c.ServerError;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorOccurred extends DiscreteEvent {

    private ErrorType errorType;
    private com.netflix.cl.model.game.Error error;

    public ErrorOccurred(ErrorType errorType, com.netflix.cl.model.game.Error error) {
        addContextType("game.ErrorOccurred");
        this.errorType = errorType;
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result;
        String attributeKey;

        // step % 128 is stored in lastCounter; both branches make the same calls, so the parity of
        // counter + 39 changes no output.
        int step = counter + 39;
        lastCounter = step % 128;
        if (step % 2 != 0) {
            result = super.toJSONObject();
            ExtCLUtils.addObjectToJson(result, "errorType", errorType);
            attributeKey = restoreString("", new int[]{}, true);
        } else {
            result = super.toJSONObject();
            ExtCLUtils.addObjectToJson(result, "errorType", errorType);
            attributeKey = restoreString("", new int[]{ }, true);
        }

        ExtCLUtils.addObjectToJson(result, attributeKey.intern(), error);

        return result;
    }

    private static int lastCounter = 1;
    private static int counter = 0;
    private static char[] keyChars = {};

    // Rebuilds an obfuscated string from a slice of the key table.
    private static String restoreString(String pattern, int[] params, boolean reverse) {
        // params holds offset, length, shift and rotation in that order; ISO-8859-1 gives one byte
        // per pattern char, and pattern needs at least length chars for the loop below.
        final byte[] bits;
        try {
            bits = (pattern != null ? pattern.getBytes("ISO-8859-1") : null);
        } catch (Throwable e) {
            // getBytes with a charset name declares a checked exception; sneakyThrow rethrows it
            // unchanged without a throws clause here.
            throw sneakyThrow(e);
        }
        // The loop index lives in the static ServerError.NetworkError, so each pass runs under
        // this lock to keep concurrent calls from sharing it.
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
                while(ServerError.NetworkError <  length){
                    if (bits[ServerError.NetworkError] == 1) {
                        // Each output char is twice the table char, plus 1 when the pattern byte
                        // is 1, minus the previous output; table chars 3 and 5 with bytes 1 and 0
                        // give 7 and then 3.
                        decoded[ServerError.NetworkError] = (char)((chars[ServerError.NetworkError] << 1) + 1 - previous);
                    } else {
                        decoded[ServerError.NetworkError] = (char)((chars[ServerError.NetworkError] << 1) -  previous);
                    }
                    previous = decoded[ServerError.NetworkError];
                    ServerError.NetworkError += 1;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation places: length 5 and rotation 2 turn abcde into cdeab.
                System.arraycopy(copy, 0, chars, length -  rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ServerError.NetworkError = 0;
                while(ServerError.NetworkError < length){
                    reversed[ServerError.NetworkError] = chars[(length - ServerError.NetworkError) - 1];
                    ServerError.NetworkError = ServerError.NetworkError + 1;
                }
                chars = reversed;
            }
            if (shift > 0) {
                ServerError.NetworkError = 0;
                while(ServerError.NetworkError < length){
                    // shift is subtracted from every char only after the rotation and the
                    // reversal.
                    chars[ServerError.NetworkError] = (char)(chars[ServerError.NetworkError] - params[2]);
                    ServerError.NetworkError = ServerError.NetworkError + 1;
                }
            }
            final String restored = new String(chars);
            return restored;
        }
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown; the RuntimeException
     * return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
