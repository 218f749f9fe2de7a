package com.netflix.mediaclient.service.configuration.esn;

import android.content.Context;
import android.os.Build;

import com.netflix.mediaclient.d.StoreConstants;
import com.netflix.mediaclient.util.StringUtils;

import java.util.Locale;

/**
 * Base of an ESN: the product prefix followed by the value a subclass builds, plus the ESN prefix
 * ({@link #values}) that {@link #JSONException()} builds.
 */
public abstract class NetworkError implements EsnSource {
    /** The product prefix every ESN starts with. */
    protected static final String NetworkError_3 = StoreConstants.getPrefix();
    /** Stands for whitespace in the device part. */
    protected static final String valueOf_3 = StoreConstants.getSeparator();
    /** The ESN prefix, built by {@link #JSONException()}. */
    protected String values;

    /** The id bytes the ESN stands for. */
    protected abstract byte[] AuthFailureError();

    /** The ESN without the product prefix. */
    protected abstract String NetworkError();

    /** Builds {@link #values}. */
    protected abstract void JSONException();

    /** Builds the ESN prefix on first use. */
    public final void JSONException(Context context) {
        if (values == null) {
            JSONException();
        }
    }

    /** The manufacturer part of the device part. */
    protected final String Request$ResourceLocationType() {
        return Build.MANUFACTURER == null ? "" : StringUtils.trimAndReplaceWhitespace(Build.MANUFACTURER, valueOf_3);
    }

    /** The device part as the ESN carries it: upper case, other characters than A-Z, 0-9, '_', '=' and '-' become '='. */
    protected final String values(String devicePart) {
        return devicePart.toUpperCase(Locale.US).replaceAll("[^A-Z0-9_=-]", "=");
    }

    @Override
    public final String getEsn() {
        return NetworkError_3 + NetworkError();
    }

    @Override
    public final String getEsnValue() {
        return NetworkError();
    }

    @Override
    public final byte[] getSystemId() {
        return AuthFailureError();
    }

    @Override
    public final String getDrmVersion() {
        return getLogTag();
    }
}
