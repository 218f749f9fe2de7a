/*
 * Implements SlotDao over the `slot` table with Room, using one insert-or-replace adapter, four
 * reusable delete statements and ad hoc SELECTs, all filtered by profile_id and slot_id and
 * sometimes by state or request_uuid. Each method does its SQL on the calling thread and returns
 * its result directly, whether Unit, a Slot, a list or a string. The deletes share run, which
 * binds two strings and an optional third argument inside a transaction. The reads share acquire,
 * which binds the arguments by type, and then querySlots or queryStrings, which map the cursor and
 * release it in finally.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation in the shape room-compiler 2.4.2 writes. The suspend methods complete
 * without suspending: callers run them on Dispatchers.IO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SlotDao_Impl implements SlotDao {
  private final RoomDatabase __db;

  // Binds all six columns in table order; with INSERT OR REPLACE, a row that breaks a uniqueness
  // constraint is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<Slot> __insertionAdapterOfSlot;

  // Removes only the row written by one request: profile, slot and request_uuid must all match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSlotRequest;

  // Removes the slot's rows in one given state; the _1 statement below has no state filter and
  // removes every row of the slot.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSlot;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlot_1;

  // Removes every row of the slot whose state differs from the one given, so keepState(p, s, 1)
  // leaves only the state-1 rows.
  private final SharedSQLiteStatement __preparedStmtOfKeepState;

  public SlotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlot = new EntityInsertionAdapter<Slot>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `slot` (`profile_id`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Slot value) {
        // The nullable text columns go through bindString, which binds SQL NULL for a null value;
        // state is bound as a long.
        bindString(stmt, 1, value.getProfileGuid());
        bindString(stmt, 2, value.getSlotId());
        bindString(stmt, 3, value.getContent());
        stmt.bindLong(4, value.getState());
        bindString(stmt, 5, value.getLastSnapshotId());
        bindString(stmt, 6, value.getRequestUuid());
      }
    };
    this.__preparedStmtOfDeleteSlotRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM slot WHERE profile_id == ? and slot_id == ? and request_uuid == ?";
      }
    };
    this.__preparedStmtOfDeleteSlot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM slot WHERE slot.profile_id == ? and slot.slot_id == ? and slot.state == ?";
      }
    };
    this.__preparedStmtOfDeleteSlot_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM slot WHERE slot.profile_id == ? and slot.slot_id == ?";
      }
    };
    this.__preparedStmtOfKeepState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM slot WHERE profile_id == ? and slot_id == ? and state != ?";
      }
    };
  }

  @Override
  public Object saveSlot(final Slot slot, final Continuation<? super Unit> $completion) {
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlot.insert(slot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object deleteSlotRequest(final String userId, final String key, final String value,
      final Continuation<? super Unit> $completion) {
    return run(__preparedStmtOfDeleteSlotRequest, userId, key, value);
  }

  @Override
  public Object deleteSlot(final String userId, final String key, final int version,
      final Continuation<? super Unit> $completion) {
    return run(__preparedStmtOfDeleteSlot, userId, key, version);
  }

  @Override
  public Object deleteSlot(final String userId, final String key,
      final Continuation<? super Unit> $completion) {
    // A null third argument makes run bind only two parameters, which matches the two placeholders
    // of this statement.
    return run(__preparedStmtOfDeleteSlot_1, userId, key, null);
  }

  @Override
  public Object keepState(final String userId, final String key, final int version,
      final Continuation<? super Unit> $completion) {
    return run(__preparedStmtOfKeepState, userId, key, version);
  }

  @Override
  public Object getSlot(final String userId, final String key, final int version,
      final Continuation<? super Slot> $completion) {
    final String _sql = "SELECT * FROM slot WHERE slot.profile_id == ? and slot.slot_id == ? and slot.state == ?";
    final List<Slot> _result = querySlots(_sql, userId, key, version);
    // Only the first matching row is returned, or null when none match; the SQL has no ORDER BY,
    // so when several rows match, SQLite decides which one comes first.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public Object getSlot(final String userId, final String key, final String tag,
      final Continuation<? super Slot> $completion) {
    final String _sql = "SELECT * FROM slot WHERE slot.profile_id == ? and slot.slot_id == ? and slot.request_uuid == ?";
    final List<Slot> _result = querySlots(_sql, userId, key, tag);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public Object getSlots(final String userId, final Continuation<? super List<Slot>> $completion) {
    return querySlots("SELECT * FROM slot WHERE slot.profile_id == ?", userId);
  }

  @Override
  public Object listKeys(final String userId, final int version,
      final Continuation<? super List<String>> $completion) {
    // distinct folds the ids of several rows of the same slot into one entry.
    return queryStrings("SELECT distinct slot_id FROM slot WHERE slot.profile_id == ? and slot.state == ?", userId, version);
  }

  @Override
  public Object getKeys(final String userId, final Continuation<? super List<String>> $completion) {
    return queryStrings("SELECT distinct slot_id FROM slot WHERE slot.profile_id == ?", userId);
  }

  @Override
  public Object getValue(final String userId, final String key, final int version,
      final Continuation<? super String> $completion) {
    final List<String> _result = queryStrings("SELECT last_snapshot_id FROM slot WHERE slot.profile_id == ? and slot.slot_id == ? and slot.state == ?", userId, key, version);
    // The result is null both when no row matches and when the first row's last_snapshot_id is
    // NULL.
    return _result.isEmpty() ? null : _result.get(0);
  }

  // third must be an Integer, which is bound as a long; a String, which is bound as text; or null,
  // which binds nothing.
  private Object run(final SharedSQLiteStatement statement, final String userId, final String key,
      final Object third) {
    final SupportSQLiteStatement _stmt = statement.acquire();
    bindString(_stmt, 1, userId);
    bindString(_stmt, 2, key);
    if (third instanceof Integer) {
      _stmt.bindLong(3, (Integer) third);
    } else if (third != null) {
      _stmt.bindString(3, (String) third);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released in finally, even when the delete throws, so that later
      // calls can acquire it again.
      statement.release(_stmt);
    }
    return Unit.INSTANCE;
  }

  private RoomSQLiteQuery acquire(final String _sql, final Object... args) {
    // The query is sized by args.length, so each SQL string needs exactly as many placeholders as
    // arguments; argument i binds placeholder i + 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      // Integer arguments become longs; every other argument is cast to String, and a null goes to
      // SQL NULL through bindString.
      if (args[_i] instanceof Integer) {
        _statement.bindLong(_i + 1, (Integer) args[_i]);
      } else {
        bindString(_statement, _i + 1, (String) args[_i]);
      }
    }
    return _statement;
  }

  private List<Slot> querySlots(final String _sql, final Object... args) {
    final RoomSQLiteQuery _statement = acquire(_sql, args);
    // false asks for the cursor without a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, before the loop, and a missing column throws.
      final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
      final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
      final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // profile_id and slot_id are read with no null check, content, last_snapshot_id and
        // request_uuid map SQL NULL to null, and state is read as an int.
        _result.add(new Slot(
            _cursor.getString(_cursorIndexOfProfileGuid),
            _cursor.getString(_cursorIndexOfSlotId),
            _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
            _cursor.getInt(_cursorIndexOfState),
            _cursor.isNull(_cursorIndexOfLastSnapshotId) ? null : _cursor.getString(_cursorIndexOfLastSnapshotId),
            _cursor.isNull(_cursorIndexOfRequestUuid) ? null : _cursor.getString(_cursorIndexOfRequestUuid)));
      }
      return _result;
    } finally {
      // The cursor and the query are freed whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  private List<String> queryStrings(final String _sql, final Object... args) {
    final RoomSQLiteQuery _statement = acquire(_sql, args);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Each query passed here selects a single column, so index 0 is read; NULL values become
        // null entries and are not skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Used by the insert adapter, by run and by acquire, so a null value becomes SQL NULL everywhere
  // a string is bound.
  private static void bindString(final androidx.sqlite.db.SupportSQLiteProgram stmt, final int index,
      final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // The list is empty because every column maps to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
