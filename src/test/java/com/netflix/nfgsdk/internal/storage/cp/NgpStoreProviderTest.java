/*
 * Covers the cross-app store in two ways. The first uses the content provider alone, writing and
 * querying columns directly. The second takes the store API from AgentManager and writes and reads
 * a logout record once the configuration agent has started. The read helper turns a callback-based
 * read into a blocking call limited to five seconds. Its validity predicate decides whether the
 * record or null comes back.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentManager;
import com.netflix.mediaclient.service.TestPlatform;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cross-app store: this app's provider, and the store that the agent registry hands the agents. */
@RunWith(RobolectricTestRunner.class)
public class NgpStoreProviderTest {
    private final Uri uri = Uri.parse("content://com.netflix.nfgsdk/ngp/ngpstore");

    @Test
    public void writtenStoreColumnIsReadBackAndUnknownColumnsAreIgnored() {
        // Registers the provider under its authority, so the URI below resolves to it.
        NgpStoreProvider provider = Robolectric.setupContentProvider(NgpStoreProvider.class, "com.netflix.nfgsdk");
        ContentValues values = new ContentValues();
        values.put("logoutstore", "{\"sharedSignOutTime\":5}");
        values.put("other", "x");

        // Two columns are given but one row is reported, and the unknown column is not stored.
        assertEquals(1, provider.update(uri, values, null, null));
        // The projection order fixes the indices. ngpssostore was never written and other was
        // ignored on write, so both read as null. try-with-resources closes the cursor.
        try (Cursor cursor = provider.query(uri, new String[] {"logoutstore", "ngpssostore", "other"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("{\"sharedSignOutTime\":5}", cursor.getString(0));
            assertNull(cursor.getString(1));
            assertNull(cursor.getString(2));
        }
    }

    /**
     * Passes the reader, such as store::readLogoutStore, a callback built from the predicate.
     * done.get throws a TimeoutException if the callback does not fire within five seconds.
     */
    private static <T> T read(java.util.function.Predicate<T> valid, java.util.function.Consumer<NgpStoreApi.values<T>> reader) throws Exception {
        CompletableFuture<T> done = new CompletableFuture<>();
        reader.accept(new NgpStoreApi.values<T>() {
            @Override public boolean isResponseValid(T response) { return valid.test(response); }
            @Override public void onNgpStoreReadDone(T response) { done.complete(response); }
        });
        return done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void logoutRecordWrittenThroughTheStoreIsFoundByDiscoveryAndReadBack() throws Exception {
        Robolectric.setupContentProvider(NgpStoreProvider.class, "com.netflix.nfgsdk");
        Context app = RuntimeEnvironment.getApplication();
        // only signed packages with the same signature are read and written
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        PlatformClientContext client = TestPlatform.INSTANCE.context();
        com.netflix.mediaclient.service.configuration.valueOf config = new com.netflix.mediaclient.service.configuration.valueOf(
                client, new String[0], new com.netflix.mediaclient.service.configuration.b.values());
        // The registry is given only the configuration agent, and the store under test is taken
        // from it.
        NgpStoreApi store = new AgentManager(client, new Agent[] {config}).getNgpStoreApi();
        // discovery reads the revoked packages of the started configuration agent
        config.NetworkError((com.netflix.mediaclient.service.values) null);
        // Polls up to 400 times, 5 ms apart (about two seconds), until Request returns true. After
        // that the test goes on whatever the result.
        for (int i = 0; i < 400 && !config.Request(); i++) {
            Thread.sleep(5);
        }

        // The writer is a package other than this app's, and it must come back unchanged.
        NgpStoreApi.LogoutStoreBlob blob = new NgpStoreApi.LogoutStoreBlob();
        blob.sharedSignOutTime = 5;
        blob.writer = "com.other.game";
        store.writeLogoutStore(blob);
        NgpStoreApi.LogoutStoreBlob back = null;
        // Reads until one returns a record, up to 100 tries 10 ms apart. If none does, back stays
        // null and the assertion below throws a NullPointerException.
        for (int i = 0; i < 100 && back == null; i++) {
            Thread.sleep(10);
            back = read(b -> true, store::readLogoutStore);
        }
        assertEquals(5, back.sharedSignOutTime);
        assertEquals("com.other.game", back.writer);
        // a record the reader does not accept, and a column nobody wrote, read as null
        assertNull(read(b -> false, store::readLogoutStore));
        assertNull(read(b -> true, store::readSsoStore));
    }
}
