/*
 * Builds the JSON for the rejection that answers a ValidateInput action. The constructor hands the
 * action to SessionEnded, tags the context type and keeps the error text, and toJSONObject adds
 * that text to the parent's JSON. The key comes from decode, which builds a string from an
 * embedded byte or short table using the arguments computed at the call.
 */
package com.netflix.cl.model.event.session;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.b.c.Request;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event that fires on response for {@link com.netflix.cl.model.event.session.action.ValidateInput}
 */
public class ValidateInputRejected extends SessionEnded {
	private static int charBase = -970527003;
	private static int seed = 1;
	private static int index;
	private static short[] shortData;
	private static byte[] byteData = {};
	private static int dataOffset = -2077429825;
	private static int lengthOffset = 122;
	private String error;

	public ValidateInputRejected(ValidateInput event, String error) {
		super(event);
		addContextType("ValidateInputRejected");
		this.error = error;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		int counter = seed + 31;
		index = counter % 128;
		int parity = counter % 2;
		JSONObject eventJson = super.toJSONObject();
		float minVolume = AudioTrack.getMinVolume();
		ExtCLUtils.addStringToJson(eventJson,
				decode((byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
				KeyEvent.keyCodeFromString("") + 2077429825, TextUtils.indexOf("", "") - 117,
				(short) View.MeasureSpec.getMode(0), TextUtils.indexOf("", '0', 0, 0) + 970527105).intern(), error);
		int nextCounter = seed + 7;
		index = nextCounter % 128;
		int nextParity = nextCounter % 2;
		return eventJson;
	}

	// Decodes an obfuscated string from the embedded data, each char built on the previous one.
	private static String decode(byte key, int start, int lengthSeed, short delta, int first) {
		String decoded;
		synchronized (Request.ParseError) {
			StringBuilder builder = new StringBuilder();
			// The output length is lengthSeed plus lengthOffset. Only a result of -1 makes the
			// code read the real length from the table entry at dataOffset plus start.
			int length = lengthSeed + lengthOffset;
			int zero = 0;
			int lengthFromData;
			if (length == -1) {
				lengthFromData = 1;
			} else {
				lengthFromData = 0;
			}
			if (lengthFromData != 0) {
				if (byteData != null) {
					length = (byte) (byteData[dataOffset + start] + lengthOffset);
				} else {
					length = (short) (shortData[dataOffset + start] + lengthOffset);
				}
			}
			// A zero or negative length yields an empty string.
			if (length > 0) {
				// The table is read backward from this position, one entry for each char after the
				// first. The start is one entry later when the length came from the table.
				Request.AuthFailureError = start + length - 2 + dataOffset + (lengthFromData != 0 ? 1 : zero);
				Request.values = key;
				// The first char is first plus charBase, wrapped to a char, and needs no table
				// read.
				Request.NetworkError = (char) (first + charBase);
				builder.append(Request.NetworkError);
				Request.JSONException = Request.NetworkError;
				Request.valueOf = 1;
				while (Request.valueOf < length) {
					// byteData is used whenever it is non-null, and shortData is read only
					// otherwise.
					if (byteData != null) {
						byte b = byteData[Request.AuthFailureError--];
						// Each next char is the previous char plus ((entry + delta) XOR key), so
						// one wrong entry shifts every char after it. For example, a previous 'A'
						// (65) with a term equal to 2 gives 'C' (67).
						Request.NetworkError = (char) (Request.JSONException + ((byte) (b + delta) ^ Request.values));
					} else {
						short s = shortData[Request.AuthFailureError--];
						Request.NetworkError = (char) (Request.JSONException + ((short) (s + delta) ^ Request.values));
					}
					builder.append(Request.NetworkError);
					Request.JSONException = Request.NetworkError;
					Request.valueOf++;
				}
			}
			decoded = builder.toString();
		}
		return decoded;
	}
}
