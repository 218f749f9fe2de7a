/*
 * Builds the JSON for a mobile game error event. The constructor tags the context type and keeps
 * an error type and an error object, and toJSONObject adds both to the parent's JSON. The error
 * object's key is not a literal: decode produces it at call time from a source string and from
 * arguments computed from platform calls, and the result is interned.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import android.media.AudioTrack;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.b.c.ParseError;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Event that represents an error.
 */
public class ErrorOccurred extends DiscreteEvent {
	private static int offset = 11;
	private static int seed = 1;
	private static int index;
	private com.netflix.cl.model.game.mobile.Error error;
	private ErrorType errorType;

	public ErrorOccurred(
			ErrorType errorType,
			com.netflix.cl.model.game.mobile.Error error) {
		super();
		addContextType("game.mobile.ErrorOccurred");
		this.errorType = errorType;
		this.error = error;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		int counter = seed + 69;
		index = counter % 128;
		int parity = counter % 2;
		JSONObject eventJson = super.toJSONObject();
		ExtCLUtils.addObjectToJson(eventJson, "errorType", errorType);
		int rotation = 1 - ExpandableListView.getPackedPositionType(0L);
		int length = (ViewConfiguration.getTapTimeout() >> 16) + 5;
		float maxVolume = AudioTrack.getMaxVolume();
		// The error object goes under the key that decode returns, while errorType above uses a
		// literal key.
		ExtCLUtils.addObjectToJson(eventJson,
				decode("", rotation, length, false,
				(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 120).intern(), error);
		int nextCounter = seed + 45;
		index = nextCounter % 128;
		if ((nextCounter % 2 != 0 ? 14 : 70) != 70) {
			try {
				((ErrorOccurred) null).callSuperHashCode();
				return eventJson;
			} catch (Throwable e) {
				throw e;
			}
		}
		return eventJson;
	}

	// Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
	private static String decode(String encoded, int rotation, int length, boolean reverse, int shift) {
		// The loop reads source[i] for every i below length, so the source must hold at least
		// length chars or it throws ArrayIndexOutOfBoundsException.
		char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
		String decoded;
		// ParseError's static fields serve as the loop index and scratch values. The work
		// therefore runs under the lock on ParseError.JSONException, so decode calls that take the
		// same lock cannot overwrite each other's index.
		synchronized (ParseError.JSONException) {
			char[] result = new char[length];
			ParseError.NetworkError = 0;
			while (ParseError.NetworkError < length) {
				ParseError.values = source[ParseError.NetworkError];
				// Each char moves by shift minus offset. For example, with shift 15 and offset 11,
				// 'a' (97) becomes 'e' (101).
				result[ParseError.NetworkError] = (char) (ParseError.values + shift);
				result[ParseError.NetworkError] -= offset;
				ParseError.NetworkError++;
			}
			if (rotation > 0) {
				ParseError.valueOf = rotation;
				char[] copy = new char[length];
				System.arraycopy(result, 0, copy, 0, length);
				// This rotates left by rotation: the first rotation chars move to the end, so
				// 'abcde' with rotation 2 becomes 'cdeab'. Rotation must not exceed length.
				System.arraycopy(copy, 0, result, length - ParseError.valueOf, ParseError.valueOf);
				System.arraycopy(copy, ParseError.valueOf, result, 0, length - ParseError.valueOf);
			}
			if (reverse) {
				char[] reversed = new char[length];
				ParseError.NetworkError = 0;
				while (ParseError.NetworkError < length) {
					reversed[ParseError.NetworkError] = result[length - ParseError.NetworkError - 1];
					ParseError.NetworkError++;
				}
				result = reversed;
			}
			decoded = new String(result);
		}
		return decoded;
	}

	private int callSuperHashCode() {
		return super.hashCode();
	}
}
