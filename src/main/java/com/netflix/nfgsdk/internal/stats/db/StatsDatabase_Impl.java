/*
 * Room database implementation for one table of stat rows keyed by unique_key. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, opens and validates the schema against
 * version 1 and the identity hash, then passes it to the configured SQLite helper factory. The
 * invalidation tracker watches table_stats, clearAllTables empties that table, and statDao lazily
 * builds the single StatDao_Impl that reads and writes through this database. Registered callbacks
 * in mCallbacks are told of create, open and destructive migration in list order.
 */
package com.netflix.nfgsdk.internal.stats.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatsDatabase_Impl extends StatsDatabase {
  // Volatile so that a StatDao_Impl assigned under the lock in statDao is seen fully built by
  // threads that read it without taking the lock.
  private volatile StatDao _statDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // stored version to decide whether to create, migrate or drop.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo built in onValidateSchema,
        // or an opened database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_stats` (`unique_key` TEXT NOT NULL, `profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `retries` INTEGER NOT NULL, `first_sync_timestamp` INTEGER NOT NULL, PRIMARY KEY(`unique_key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper reads back on later opens and compares with
        // the two hash arguments passed below, so a database written with a different schema hash
        // fails to open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a939a97e08e1b2cc021e491eb209ab7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_stats`");
        // mCallbacks is null when no callbacks were registered, so each loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, because the tracker and later
        // queries go through this handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Builds the expected shape of table_stats: seven non-null columns, unique_key at primary
        // key position 1 and the rest at 0, no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsStats = new HashMap<String, TableInfo.Column>(7);
        _columnsStats.put("unique_key", new TableInfo.Column("unique_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStats.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStats.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStats.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStats.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStats.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStats.put("first_sync_timestamp", new TableInfo.Column("first_sync_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStats = new TableInfo("table_stats", _columnsStats, _foreignKeysStats, _indicesStats);
        // Reads the table as it exists on disk; any difference in columns, key, foreign keys or
        // indices fails the open with a message that holds both forms.
        final TableInfo _existingStats = TableInfo.read(_db, "table_stats");
        if (! _infoStats.equals(_existingStats)) {
          return new RoomOpenHelper.ValidationResult(false, "table_stats(com.netflix.nfgsdk.internal.stats.db.Stat).\n"
                  + " Expected:\n" + _infoStats + "\n"
                  + " Found:\n" + _existingStats);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a939a97e08e1b2cc021e491eb209ab7", "4a939a97e08e1b2cc021e491eb209ab7");
    // The database file name comes from the configuration, and the callback above is what runs
    // create, migrate and validate when the helper first opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only table_stats under
    // its own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_stats");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; endTransaction in finally commits it only if
      // setTransactionSuccessful was reached, and otherwise rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_stats`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file, and VACUUM, which SQLite
      // refuses inside a transaction, is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converter list comes from StatDao_Impl itself and is keyed by the DAO interface.
    _typeConvertersMap.put(StatDao.class, StatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public StatDao statDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // null check under the lock stops two threads from each creating an instance.
    if (_statDao != null) {
      return _statDao;
    } else {
      synchronized(this) {
        if(_statDao == null) {
          _statDao = new StatDao_Impl(this);
        }
        return _statDao;
      }
    }
  }
}
