package com.netflix.mediaclient.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsEditorTest {
    @Test
    public void batchesEditsUntilApplyAndRejectsBlankKeys() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("nfxpref", 0);
        prefs.edit().putBoolean("flag", true).putString("gone", "x").commit();

        PrefsEditor editor = new PrefsEditor(context);
        assertTrue(editor.putFalse("flag"));
        assertTrue(editor.remove("gone"));
        assertFalse(editor.putFalse("  "));
        assertFalse(editor.remove(null));
        assertTrue(prefs.getBoolean("flag", false));

        editor.apply();
        assertFalse(prefs.getBoolean("flag", true));
        assertFalse(prefs.contains("gone"));
    }
}
