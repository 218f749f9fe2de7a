package com.netflix.nfgsdk.internal;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: SQLCipher's natives don't load on a JVM, so the Room database behind SupportFactory opens through Android's SQLite. */
@Implements(className = "net.sqlcipher.database.SupportFactory")
public class ShadowSupportFactory {
    @Implementation
    protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
