/*
 * On an uncaught exception, saves it as a JSON error under the NF_CrashReport preference and then
 * passes the crash to the handler that was installed before.
 */
package com.netflix.mediaclient.service.b.d;

import android.content.Context;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.util.a.valueOf;
import com.netflix.mediaclient.util.PreferenceUtils;

import org.json.JSONException;

public final class values
        implements CrashListener {
    private final Context context;

    public values(Context context) {
        this.context = context;
    }

    @Override
    public final void onCrash(Thread thread, Throwable throwable, Thread.UncaughtExceptionHandler handler) {
        Context context = this.context;
        Data data = ExtCLUtils.toError(valueOf.unhandledException.name(), null, throwable);
        try {
            PreferenceUtils.putString(context, "NF_CrashReport", data.toJSONObject().toString());
        } catch (JSONException jSONException) {
            // If the error cannot be written as JSON, nothing is stored and the crash is passed on
            // at once.
            handler.uncaughtException(thread, throwable);
            return;
        }
        try {
            // Synchronous commit on the nfxpref preferences; any failure is swallowed so the crash
            // still reaches the handler.
            context.getSharedPreferences("nfxpref", 0).edit().commit();
        }
        catch (Throwable throwable3) {
            // ignored, the crash is passed on below
        }
        handler.uncaughtException(thread, throwable);
    }
}
