/*
 * Implements HistoryDao on Room. The constructor prepares one adapter for each kind of write plus
 * a shared statement that deletes all rows, and each write method runs its adapter inside a
 * transaction. The image, result points and format go through Converters to and from text columns.
 * getAll returns LiveData that runs its query on the database's query executor and runs again
 * whenever the invalidation tracker reports a change to Histories.
 */
package com.privirio.scancode.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privirio.scancode.dataclass.Converters;
import com.privirio.scancode.dataclass.HistoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  /**
   * Each adapter keeps one reusable compiled statement for its SQL and binds an item's fields into
   * it for each call.
   */
  private final EntityInsertionAdapter<HistoryItem> __insertionAdapterOfHistoryItem;

  private final EntityDeletionOrUpdateAdapter<HistoryItem> __deletionAdapterOfHistoryItem;

  private final EntityDeletionOrUpdateAdapter<HistoryItem> __updateAdapterOfHistoryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryItem = new EntityInsertionAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so SQLite assigns the next autoincremented id.
        // Any other id goes through OR REPLACE and overwrites the row with that id. For example,
        // an item with _id 0 becomes a new row, while one with _id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `Histories`(`_id`,`image`,`text`,`rawBytes`,`numBits`,`resultPoints`,`format`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        // Parameter indexes start at 1 and follow the column order of the INSERT.
        stmt.bindLong(1, value.get_id());
        final String _tmp;
        // A null from encodeImage is stored as SQL NULL, which the nullable image column accepts.
        _tmp = Converters.encodeImage(value.getImage());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // text is declared NOT NULL in Histories.
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getRawBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getRawBytes());
        }
        // numBits and timestamp are bound as primitives and are never null.
        stmt.bindLong(5, value.getNumBits());
        final String _tmp_1;
        _tmp_1 = Converters.fromResultPoints(value.getResultPoints());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromBarcodeFormat(value.getFormat());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfHistoryItem = new EntityDeletionOrUpdateAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        // The row to delete is matched by _id alone, and the item's other fields play no part.
        return "DELETE FROM `Histories` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfHistoryItem = new EntityDeletionOrUpdateAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict. If no row has the given id,
        // nothing changes.
        return "UPDATE OR ABORT `Histories` SET `_id` = ?,`image` = ?,`text` = ?,`rawBytes` = ?,`numBits` = ?,`resultPoints` = ?,`format` = ?,`timestamp` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        stmt.bindLong(1, value.get_id());
        final String _tmp;
        _tmp = Converters.encodeImage(value.getImage());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getRawBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getRawBytes());
        }
        stmt.bindLong(5, value.getNumBits());
        final String _tmp_1;
        _tmp_1 = Converters.fromResultPoints(value.getResultPoints());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromBarcodeFormat(value.getFormat());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.getTimestamp());
        // The WHERE key is the same id bound to SET `_id` above, so an update rewrites the row's
        // fields but never moves it to another key.
        stmt.bindLong(9, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE, so every row goes. SQLite keeps the AUTOINCREMENT counter, so ids
        // inserted later keep rising.
        return "DELETE FROM Histories";
      }
    };
  }

  @Override
  public void insert(final HistoryItem item) {
    // setTransactionSuccessful runs only after the write returns normally. endTransaction is in
    // finally, so it runs even when the write throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HistoryItem item) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is discarded here.
      __updateAdapterOfHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HistoryItem item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the try block. In finally it is handed back through release
    // after endTransaction, whether or not executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HistoryItem>> getAll() {
    // The newest _id comes first.
    final String _sql = "SELECT * FROM Histories ORDER BY _id DESC, timestamp DESC";
    // The query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, not on the caller's thread.
    return new ComputableLiveData<List<HistoryItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HistoryItem> compute() {
        // The observer is created and registered only on the first computation and is reused on
        // later runs. A change to Histories calls invalidate so that the list is computed again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Histories") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved once, before the loop. getColumnIndexOrThrow throws if the
          // table lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfRawBytes = _cursor.getColumnIndexOrThrow("rawBytes");
          final int _cursorIndexOfNumBits = _cursor.getColumnIndexOrThrow("numBits");
          final int _cursorIndexOfResultPoints = _cursor.getColumnIndexOrThrow("resultPoints");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          // The list is sized from the cursor's row count, so it does not have to grow while
          // filling.
          final List<HistoryItem> _result = new ArrayList<HistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryItem _item;
            _item = new HistoryItem();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.set_id(_tmp);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(Converters.decodeImage(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmp_3);
            final byte[] _tmp_4;
            // getBlob yields null for a NULL rawBytes column.
            _tmp_4 = _cursor.getBlob(_cursorIndexOfRawBytes);
            _item.setRawBytes(_tmp_4);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNumBits);
            _item.setNumBits(_tmp_5);
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfResultPoints);
            // This reads back the JSON text that fromResultPoints wrote on insert or update.
            _item.setResultPoints(Converters.convertResultPointFromJson(_tmp_7));
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfFormat);
            // This reads back the text that fromBarcodeFormat wrote.
            _item.setFormat(Converters.fromText(_tmp_9));
            final long _tmp_10;
            _tmp_10 = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmp_10);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter throws partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
