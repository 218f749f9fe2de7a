/*
 * Builds the JSON for the failure of a Session action. The constructor passes the session to
 * SessionEnded, tags the context type and keeps the error text. toJSONObject adds that text to the
 * parent's JSON under a key built by decode.
 */
package com.netflix.cl.model.event.session.action;

import android.view.View;

import com.b.c.logV;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Event that fires on response for an action in Session context.
 */
public class ActionFailed extends SessionEnded {
	private static long key = 4976869294430622899L;
	private static int seed = 1;
	private static int index;
	private String error;

	public ActionFailed(Session event, String error) {
		super(event);
		addContextType("ActionFailed");
		this.error = error;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		int counter = seed + 33;
		index = counter % 128;
		int parity = counter % 2;
		JSONObject eventJson = super.toJSONObject();
		addStringToJson(eventJson,
				decode("", View.MeasureSpec.getMode(0) + 59557).intern(), error);
		int nextCounter = seed + 87;
		index = nextCounter % 128;
		int nextParity = nextCounter % 2;
		return eventJson;
	}

	// Decodes an obfuscated string by XOR with a position-dependent value and the key.
	private static String decode(String encoded, int multiplier) {
		char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
		String decoded;
		synchronized (logV.valueOf) {
			logV.values = multiplier;
			char[] result = new char[source.length];
			logV.NetworkError = 0;
			// The output has exactly as many chars as the input. Char i is source[i] XOR (i times
			// multiplier) XOR key, cut to 16 bits, so at i = 0 the multiplier drops out and only
			// the low 16 bits of key apply.
			while (logV.NetworkError < source.length) {
				result[logV.NetworkError] = (char) (int) (source[logV.NetworkError] ^ logV.NetworkError * logV.values
						^ key);
				logV.NetworkError++;
			}
			decoded = new String(result);
		}
		return decoded;
	}
}
