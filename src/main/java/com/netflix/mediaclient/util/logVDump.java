/*
 * Stages writes and removals of keys in the private "nfxpref" shared preferences through one
 * editor that the constructor opens. Nothing is saved until values() applies the whole batch.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class logVDump {
    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public logVDump(Context context) {
        this.context = context;
        openEditor();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. A failure is swallowed and leaves prefs and editor null, and
     * the constructor ignores the result.
     */
    private boolean openEditor() {
        try {
            this.prefs = this.context.getSharedPreferences("nfxpref", 0);
            this.editor = this.prefs.edit();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Stores false rather than removing the key, so a later read sees an explicit false; a blank
     * key or any error returns false.
     */
    public final boolean NetworkError(String key) {
        if (StringUtils.isBlank(key)) {
            return false;
        }
        try {
            this.editor.putBoolean(key, false);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public final boolean AuthFailureError(String key) {
        if (StringUtils.isBlank(key)) {
            return false;
        }
        try {
            this.editor.remove(key);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * apply() writes in the background and returns at once; staged edits are not saved until this
     * is called.
     */
    public final void values() {
        this.editor.apply();
    }
}
