package com.privirio.scancode.database;

import androidx.room.j;
import androidx.room.l;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile HistoryDao _historyDao;

  @Override
  protected c.r.a.c_2 f(androidx.room.a config) {
    final l _openHelper = new l(config, new l.a(4) {
      @Override
      public void a(c.r.a.b_2 _db) {
        // Schema of Histories: _id is the only key and autoincrements. text, numBits and timestamp
        // are NOT NULL and the other columns may be null. These names, types and null rules must
        // match the expected table built in g below.
        _db.k("CREATE TABLE IF NOT EXISTS `Histories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `text` TEXT NOT NULL, `rawBytes` BLOB, `numBits` INTEGER NOT NULL, `resultPoints` TEXT, `format` TEXT, `timestamp` INTEGER NOT NULL)");
        _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id of 42 with INSERT OR REPLACE keeps a single identity row. The same hash
        // string is passed to the l constructor below.
        _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"25037ffff4e213c6ead1b4d203b5ad94\")");
      }

      @Override
      public void b(c.r.a.b_2 _db) {
        // Dropping the table discards every stored history row.
        _db.k("DROP TABLE IF EXISTS `Histories`");
      }

      @Override
      protected void c(c.r.a.b_2 _db) {
        if (AppDatabase_Impl.this.g_2 != null) {
          // The size is read once before looping. When g_2 is null, no callbacks run.
          for (int _i = 0, _size = AppDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            ((j.b_2) AppDatabase_Impl.this.g_2.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(c.r.a.b_2 _db) {
        // Assigned before n and the callbacks are called.
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.n(_db);
        if (AppDatabase_Impl.this.g_2 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            ((j.b_2) AppDatabase_Impl.this.g_2.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void g(c.r.a.b_2 _db) {
        // Expected shape of Histories. The true flags line up with the NOT NULL columns of the
        // CREATE statement, and only _id has 1 in the last position.
        final HashMap<String, androidx.room.q.d_2.a> _columnsHistories = new HashMap<String, androidx.room.q.d_2.a>(8);
        _columnsHistories.put("_id", new androidx.room.q.d_2.a("_id", "INTEGER", true, 1));
        _columnsHistories.put("image", new androidx.room.q.d_2.a("image", "TEXT", false, 0));
        _columnsHistories.put("text", new androidx.room.q.d_2.a("text", "TEXT", true, 0));
        _columnsHistories.put("rawBytes", new androidx.room.q.d_2.a("rawBytes", "BLOB", false, 0));
        _columnsHistories.put("numBits", new androidx.room.q.d_2.a("numBits", "INTEGER", true, 0));
        _columnsHistories.put("resultPoints", new androidx.room.q.d_2.a("resultPoints", "TEXT", false, 0));
        _columnsHistories.put("format", new androidx.room.q.d_2.a("format", "TEXT", false, 0));
        _columnsHistories.put("timestamp", new androidx.room.q.d_2.a("timestamp", "INTEGER", true, 0));
        final HashSet<androidx.room.q.d_2.b_2> _foreignKeysHistories = new HashSet<androidx.room.q.d_2.b_2>(0);
        final HashSet<androidx.room.q.d_2.d_3> _indicesHistories = new HashSet<androidx.room.q.d_2.d_3>(0);
        final androidx.room.q.d_2 _infoHistories = new androidx.room.q.d_2("Histories", _columnsHistories, _foreignKeysHistories, _indicesHistories);
        final androidx.room.q.d_2 _existingHistories = androidx.room.q.d_2.a(_db, "Histories");
        // Compares the expected shape with the table as found in the database. Any mismatch
        // throws, with both shapes in the message.
        if (!_infoHistories.equals(_existingHistories)) {
          throw new IllegalStateException("Migration didn't properly handle Histories(com.privirio.scancode.dataclass.HistoryItem).\n"
                  + " Expected:\n" + _infoHistories + "\n"
                  + " Found:\n" + _existingHistories);
        }
      }
    }, "25037ffff4e213c6ead1b4d203b5ad94", "556c4f524f8a4b900b81ea65b7c90d15");
    final c.r.a.c_2.b_2.a _sqliteConfigBuilder = c.r.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openHelper);
    final c.r.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final c.r.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.g e() {
    return new androidx.room.g(this, "Histories");
  }

  /**
   * Lazy creation with a second check under the lock, so concurrent first callers get a single
   * HistoryDao_Impl. The field is volatile, which lets the unlocked fast path read it.
   */
  @Override
  public HistoryDao getHistoryDao() {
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
