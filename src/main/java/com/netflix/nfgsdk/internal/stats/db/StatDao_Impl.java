/*
 * Stores and reads Stat rows of table_stats through Room. Each write runs in its own transaction,
 * committed only after setTransactionSuccessful, so a failure rolls back that call's changes.
 * Reads share queryStats, which maps columns by name into Stat objects and releases the pooled
 * query, while updateStat reuses one prepared statement across calls.
 */
package com.netflix.nfgsdk.internal.stats.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation in the shape room-compiler 2.4.2 writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDao_Impl implements StatDao {
  private final RoomDatabase __db;

  // Binds the seven columns in the order the INSERT lists them; OR IGNORE makes a row that breaks
  // a uniqueness constraint be skipped without an error.
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  // Deletes by unique_key alone, so only that field of the given Stat matters.
  private final EntityDeletionOrUpdateAdapter<Stat> __deletionAdapterOfStat;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStat;

  public StatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `table_stats` (`unique_key`,`profile_guid`,`name`,`value`,`timestamp`,`retries`,`first_sync_timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        stmt.bindString(1, value.getUniqueKey());
        stmt.bindString(2, value.getProfileGuid());
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, value.getValue());
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getRetries());
        stmt.bindLong(7, value.getFirstSyncTimestamp());
      }
    };
    this.__deletionAdapterOfStat = new EntityDeletionOrUpdateAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_stats` WHERE `unique_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        stmt.bindString(1, value.getUniqueKey());
      }
    };
    this.__preparedStmtOfUpdateStat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE table_stats SET retries=?, first_sync_timestamp=? WHERE unique_key=?";
      }
    };
  }

  @Override
  public void insertStat(final Stat stat) {
    // Room's check against calling this blocking method inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStats(final List<Stat> statList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any insert throws, endTransaction without the
      // success mark rolls back the rows already inserted from this list.
      __insertionAdapterOfStat.insert(statList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteStat(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, 0 when no row has that unique_key, so a missing
      // row is not an error.
      _total += __deletionAdapterOfStat.handle(stat);
      __db.setTransactionSuccessful();
      // The return value is taken before finally runs endTransaction, which commits because the
      // success mark is already set.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStat(final String uniqueKey, final int retries, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStat.acquire();
    // Bind order follows the SQL: retries, then the timestamp argument into first_sync_timestamp,
    // then uniqueKey; the timestamp column itself is not changed, and an unknown key updates no
    // rows.
    _stmt.bindLong(1, retries);
    _stmt.bindLong(2, timestamp);
    _stmt.bindString(3, uniqueKey);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement even after a failed update, so the next call
      // can reuse it.
      __preparedStmtOfUpdateStat.release(_stmt);
    }
  }

  @Override
  public List<Stat> getStatsByProfile(final String profileGuid) {
    // The 1 is the number of bind arguments; queryStats releases this pooled query when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_stats WHERE profile_guid=?", 1);
    _statement.bindString(1, profileGuid);
    return queryStats(_statement);
  }

  @Override
  public List<Stat> getStatsByProfileLimit(final String profileGuid, final int limit) {
    // A limit of 0 yields an empty list; in SQLite a negative LIMIT means no upper bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_stats WHERE profile_guid=? LIMIT ?", 2);
    _statement.bindString(1, profileGuid);
    _statement.bindLong(2, limit);
    return queryStats(_statement);
  }

  @Override
  public List<String> getProfileGuids() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT profile_guid FROM table_stats", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // There is no ORDER BY, so the GUIDs come in whatever order SQLite returns them.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<Stat> queryStats(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * fixes no order; a missing column throws before
      // any row is read.
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_key");
      final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
      final int _cursorIndexOfFirstSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "first_sync_timestamp");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new Stat(
            _cursor.getString(_cursorIndexOfUniqueKey),
            _cursor.getString(_cursorIndexOfProfileGuid),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getLong(_cursorIndexOfValue),
            _cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.getInt(_cursorIndexOfRetries),
            _cursor.getLong(_cursorIndexOfFirstSyncTimestamp)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every Stat column here is bound and read with plain string and integer calls,
  // so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
