package com.netflix.nfgsdk.internal.storage.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cross-app store as the other apps reach it: a column written through update is read back. */
@RunWith(RobolectricTestRunner.class)
public class NgpStoreProviderTest {
    private final Uri uri = Uri.parse("content://com.netflix.nfgsdk/ngp/ngpstore");

    @Test
    public void writtenStoreColumnIsReadBackAndUnknownColumnsAreIgnored() {
        NgpStoreProvider provider = Robolectric.setupContentProvider(NgpStoreProvider.class, "com.netflix.nfgsdk");
        ContentValues values = new ContentValues();
        values.put("logoutstore", "{\"sharedSignOutTime\":5}");
        values.put("other", "x");

        assertEquals(1, provider.update(uri, values, null, null));
        try (Cursor cursor = provider.query(uri, new String[] {"logoutstore", "ngpssostore", "other"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("{\"sharedSignOutTime\":5}", cursor.getString(0));
            assertNull(cursor.getString(1));
            assertNull(cursor.getString(2));
        }
    }
}
