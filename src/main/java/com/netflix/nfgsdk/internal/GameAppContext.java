/*
 * Holds the game's Android context, a Gson instance, the creation time, a per-run unique id and an
 * SDK UI object, and serves them through the PlatformClientContext getters. The constructor sets
 * each of these once: it checks the context, stamps the time, gets the id from a class loaded at
 * runtime, stores the id in preferences under nf_game_unique_id, and creates the SDK UI last.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.PreferenceUtils;

public class GameAppContext implements PlatformClientContext {

    private final Context context;
    private final Gson gson;
    private final long createdAtMillis;
    private final String uniqueId;
    private final SdkUiImpl sdkUi;

    public GameAppContext(Context context, Gson gson) {
        this.context = context;
        // The field is assigned before the null check, but the throw stops construction, so no
        // instance ever holds a null context.
        if (context == null) {
            throw new IllegalArgumentException("appContext can't be null");
        }
        createdAtMillis = System.currentTimeMillis();

        getLogTag.NetworkError(context);

        com.netflix.msl.e.values idSource;
        try {
            // The id source class is resolved at runtime and obtained through its static accessor.
            float complexToFloat = TypedValue.complexToFloat(0);
            // The class is looked up at runtime, and its public static no-argument method is then
            // invoked with a null receiver; the result supplies the unique id below.
            idSource = (com.netflix.msl.e.values) ((Class<?>) com.netflix.mediaclient.d.ParseError.NetworkError(
                    119 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    (char) (ViewConfiguration.getTapTimeout() >> 16), 35 - Color.alpha(0)))
                    .getMethod("NetworkError", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            // Reflection wraps exceptions thrown by the invoked method in an
            // InvocationTargetException, so the cause is rethrown when present to surface the real
            // error. Otherwise the lookup failure itself is rethrown.
            Throwable cause = t.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(t);
        }
        uniqueId = idSource.values();
        PreferenceUtils.putString(context, "nf_game_unique_id", uniqueId);

        this.gson = gson;
        // SdkImpl receives this object while the constructor is still running, so every field it
        // might read is assigned before this line.
        this.sdkUi = new SdkUiImpl(this);
    }

    @Override
    public final long getCreatedAtMillis() {
        return createdAtMillis;
    }

    @Override
    public final String getUniqueId() {
        return uniqueId;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final Gson getGson() {
        return gson;
    }

    @Override
    public final SdkUiApi getSdkUi() {
        return sdkUi;
    }

    /**
     * Rethrows the given throwable unchanged, without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter lets checked throwables escape without a throws clause.
        // The RuntimeException return type lets callers write throw rethrow(...), so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
