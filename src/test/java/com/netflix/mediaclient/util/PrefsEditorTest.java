/*
 * Seeds the "nfxpref" preferences file, then queues edits through logVDump. The test checks that
 * each queue call reports whether it accepted the key, and that the stored values only change
 * after values() is called. A blank or null key is refused with false.
 */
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
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("nfxpref", 0);
        // commit writes synchronously, so the seeded values are stored before the editor reads the
        // file.
        prefs.edit().putBoolean("flag", true).putString("gone", "x").commit();

        logVDump editor = new logVDump(context);
        assertTrue(editor.NetworkError("flag"));
        assertTrue(editor.AuthFailureError("gone"));
        assertFalse(editor.NetworkError("  "));
        assertFalse(editor.AuthFailureError(null));
        // The queued edits have not reached the file yet.
        assertTrue(prefs.getBoolean("flag", false));

        editor.values();
        // The default is true here, so reading false proves that a false value was stored under
        // "flag", not that the key is missing.
        assertFalse(prefs.getBoolean("flag", true));
        // The key queued through AuthFailureError is removed rather than changed.
        assertFalse(prefs.contains("gone"));
    }
}
