/*
 * Room's concrete database for AppDatabase, which holds one table, Histories. createOpenHelper
 * puts a RoomOpenHelper delegate for schema version 4 into the configured SQLite open-helper
 * factory. That delegate creates or drops the table and checks the schema after migrations against
 * an expected TableInfo. On open, it stores the database and starts invalidation tracking before
 * user callbacks run. The tracker watches Histories, and HistoryDao_Impl.getAll relies on it to
 * refresh its LiveData. getHistoryDao lazily builds one HistoryDao_Impl and shares it.
 */
package com.privirio.scancode.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so that the unlocked read in getHistoryDao sees a fully built DAO that another
   * thread published.
   */
  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 4 is the schema version given to the open helper. The two strings after the delegate are the
    // identity hashes the helper checks the stored schema against.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Schema of Histories: _id is the only key and autoincrements. text, numBits and timestamp
        // are NOT NULL and the other columns may be null. These names, types and null rules must
        // match the expected table built in validateMigration below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Histories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `text` TEXT NOT NULL, `rawBytes` BLOB, `numBits` INTEGER NOT NULL, `resultPoints` TEXT, `format` TEXT, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id of 42 with INSERT OR REPLACE keeps a single identity row. The same hash
        // string is passed to the RoomOpenHelper constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"25037ffff4e213c6ead1b4d203b5ad94\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Histories`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before looping. When mCallbacks is null, no callbacks run.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned before internalInitInvalidationTracker and the callbacks are called.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection, so that later writes to Histories reach
        // InvalidationTracker observers.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHistories = new HashMap<String, TableInfo.Column>(8);
        _columnsHistories.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsHistories.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsHistories.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsHistories.put("rawBytes", new TableInfo.Column("rawBytes", "BLOB", false, 0));
        _columnsHistories.put("numBits", new TableInfo.Column("numBits", "INTEGER", true, 0));
        _columnsHistories.put("resultPoints", new TableInfo.Column("resultPoints", "TEXT", false, 0));
        _columnsHistories.put("format", new TableInfo.Column("format", "TEXT", false, 0));
        _columnsHistories.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        // Both sets are empty, so the expected table has no foreign keys or indices, and any index
        // present on Histories makes the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistories = new TableInfo("Histories", _columnsHistories, _foreignKeysHistories, _indicesHistories);
        final TableInfo _existingHistories = TableInfo.read(_db, "Histories");
        if (!_infoHistories.equals(_existingHistories)) {
          throw new IllegalStateException("Migration didn't properly handle Histories(com.privirio.scancode.dataclass.HistoryItem).\n"
                  + " Expected:\n" + _infoHistories + "\n"
                  + " Found:\n" + _existingHistories);
        }
      }
    }, "25037ffff4e213c6ead1b4d203b5ad94", "556c4f524f8a4b900b81ea65b7c90d15");
    // The builder passes config.name and the context through unchanged and makes the
    // RoomOpenHelper the callback, so the delegate above runs when the factory's helper creates,
    // opens or migrates the file.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Histories is the only table tracked, so it is the only table name observers can be told
    // about.
    return new InvalidationTracker(this, "Histories");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The DELETE sits in a transaction, and the cleanup in finally
    // runs even if that DELETE throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Histories`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the logged changes into the main file before VACUUM rebuilds
      // it. The result cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each building one.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
