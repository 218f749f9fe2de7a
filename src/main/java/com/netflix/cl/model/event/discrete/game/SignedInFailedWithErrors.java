package com.netflix.cl.model.event.discrete.game;

import android.view.KeyEvent;
import android.view.View;

import com.b.c.logVx;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedInFailedWithErrors extends SignInFailed {

    private com.netflix.cl.model.game.Error error;

    public SignedInFailedWithErrors(com.netflix.cl.model.game.Error error, AuthType authType) {
        super(authType);
        addContextType("");
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject result;
        final String attributeKey;
        int step = counter + 55;
        lastCounter = step % 128;
        if (step % 2 != 0) {
            result = super.toJSONObject();
            attributeKey = restoreString("", (byte) (91  >>  (byte) KeyEvent.getModifierMetaStateMask()),
                    5  >>>  View.MeasureSpec.makeMeasureSpec(0, 1));
        } else {
            result = super.toJSONObject();
            attributeKey = restoreString("", (byte) (93  -  (byte) KeyEvent.getModifierMetaStateMask()),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 5);
        }
        ExtCLUtils.addObjectToJson(result, attributeKey.intern(), error);
        int nextStep = lastCounter + 39;
        counter = nextStep % 128;
        return result;
    }

    private static int lastCounter = 0;
    private static int counter = 1;
    private static char[] keyChars = {};
    private static char tableWidth = '\u0002';

    // Rebuilds an obfuscated string by mapping char pairs through the key table, then XOR-ing each char.
    private static String restoreString(String encoded, byte shift, int length) {
        final char[] source = (encoded != null ? encoded.toCharArray() : null);
        synchronized(logVx.ParseError) {
            final char[] table = keyChars;
            final char width = tableWidth;
            char[] decoded = new char[length];
            int pairLength = (length % 2 != 0 ?   length -  1 :  length);
            if (length % 2 != 0) {
                decoded[pairLength] = (char)(source[pairLength] - shift);
            }
            if (pairLength > 1) {
                logVx.NetworkError = 0;
                while(logVx.NetworkError < pairLength){
                    logVx.valueOf = source[logVx.NetworkError];
                    logVx.JSONException =  source[logVx.NetworkError + 1];
                    if (logVx.valueOf == logVx.JSONException) {
                        decoded[logVx.NetworkError] = (char)(logVx.valueOf -  shift);
                        decoded[logVx.NetworkError + 1] = (char)(logVx.JSONException -  shift);
                    } else {
                        logVx.values = logVx.valueOf /  width;
                        logVx.Request = logVx.valueOf %  width;
                        logVx.AuthFailureError = logVx.JSONException /  width;
                        logVx.ServerError = logVx.JSONException %  width;
                        if (logVx.Request == logVx.ServerError) {
                            logVx.values = (logVx.values +  width - 1) %  width;
                            logVx.AuthFailureError = (logVx.AuthFailureError +  width - 1) %  width;
                            decoded[logVx.NetworkError] = table[(logVx.values *  width) + logVx.Request];
                            decoded[logVx.NetworkError + 1] =  table[(logVx.AuthFailureError *  width) + logVx.ServerError];
                        } else if (logVx.values == logVx.AuthFailureError) {
                            logVx.Request = (logVx.Request +  width - 1) %  width;
                            logVx.ServerError = (logVx.ServerError +  width - 1) %  width;
                            decoded[logVx.NetworkError] =  table[(logVx.values *  width) + logVx.Request];
                            decoded[logVx.NetworkError + 1] =  table[(logVx.AuthFailureError *  width) + logVx.ServerError];
                        } else {
                            decoded[logVx.NetworkError] =  table[(logVx.values *  width) + logVx.ServerError];
                            decoded[logVx.NetworkError + 1] =  table[(logVx.AuthFailureError *  width) + logVx.Request];
                        }
                    }
                    logVx.NetworkError = logVx.NetworkError + 2;
                }
            }
            for (int index = 0; index < length; index++) {
                decoded[index] ^= 0x359a;
            }
            final String restored = new String(decoded);
            return restored;
        }
    }
}
