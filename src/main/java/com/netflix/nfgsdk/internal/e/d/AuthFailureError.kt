/*
 * Wires an encryption key into a Room database by turning the KeyProvider key into a SQLCipher
 * SupportFactory and setting it as the builder's open-helper factory.
 */
package com.netflix.nfgsdk.internal.e.d

import android.content.Context
import androidx.room.RoomDatabase
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

public class AuthFailureError(context: Context, keyName: String) {
    private val keyProvider = KeyProvider(context, keyName)

    public fun hasKey(): Boolean {
        return keyProvider.hasKey()
    }

    /**
     * Creates and stores a key if none exists. If storing fails, hasKey stays false afterwards.
     */
    public fun <T : RoomDatabase> applyKeyTo(roomBuilder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        val key = keyProvider.getOrCreateKey()

        val factory = SupportFactory(SQLiteDatabase.getBytes(key))

        return roomBuilder.openHelperFactory(factory)
    }
}
