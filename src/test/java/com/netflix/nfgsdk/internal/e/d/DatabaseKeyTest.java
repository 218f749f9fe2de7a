package com.netflix.nfgsdk.internal.e.d;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database key lives in the secure store, whose cipher is an encoded class reference. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseKeyTest {
    @Test
    public void keyIsNotKeptWhileTheSecureStoreStopsAtItsEncodedCipher() {
        // The store is made in the user agent's start, which stops there (cipher and ESN source are
        // encoded references). No store: the key reads as missing, so each open takes a new key
        // and the database opened with the old one is deleted.
        assertFalse(new AuthFailureError(RuntimeEnvironment.getApplication(), "stats_encryption_key").hasKey());
    }
}
