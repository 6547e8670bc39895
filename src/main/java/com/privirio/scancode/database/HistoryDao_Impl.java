package com.privirio.scancode.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.j;
import androidx.room.m;
import androidx.room.n;

import com.privirio.scancode.dataclass.Converters;
import com.privirio.scancode.dataclass.HistoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class HistoryDao_Impl implements HistoryDao {
  private final j __db;

  private final androidx.room.c_2<HistoryItem> __insertionAdapterOfHistoryItem;

  private final androidx.room.b_2<HistoryItem> __deletionAdapterOfHistoryItem;

  private final androidx.room.b_2<HistoryItem> __updateAdapterOfHistoryItem;

  private final n __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryItem = new androidx.room.c_2<HistoryItem>(__db) {
      @Override
      public String d() {
        // OR REPLACE makes an item whose _id already exists overwrite that row. nullif(?, 0) turns
        // an _id of 0 into NULL, so an item with _id 0 gets a fresh autoincrement id instead of
        // the id 0.
        return "INSERT OR REPLACE INTO `Histories`(`_id`,`image`,`text`,`rawBytes`,`numBits`,`resultPoints`,`format`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void g(c.r.a.f_2 stmt, HistoryItem value) {
        // Bind positions 1 to 8 follow the column order of the statement above.
        stmt.C(1, value.get_id());
        final String _tmp;
        // image, rawBytes, resultPoints and format are nullable columns, so each one has a
        // separate branch for a null value.
        _tmp = Converters.encodeImage(value.getImage());
        if (_tmp == null) {
          stmt.r(2);
        } else {
          stmt.l(2, _tmp);
        }
        if (value.getText() == null) {
          stmt.r(3);
        } else {
          stmt.l(3, value.getText());
        }
        if (value.getRawBytes() == null) {
          stmt.r(4);
        } else {
          stmt.I(4, value.getRawBytes());
        }
        stmt.C(5, value.getNumBits());
        final String _tmp_1;
        _tmp_1 = Converters.fromResultPoints(value.getResultPoints());
        if (_tmp_1 == null) {
          stmt.r(6);
        } else {
          stmt.l(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromBarcodeFormat(value.getFormat());
        if (_tmp_2 == null) {
          stmt.r(7);
        } else {
          stmt.l(7, _tmp_2);
        }
        stmt.C(8, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfHistoryItem = new androidx.room.b_2<HistoryItem>(__db) {
      @Override
      public String d() {
        // Matches on _id alone and ignores the other fields of the item. An _id with no matching
        // row deletes nothing.
        return "DELETE FROM `Histories` WHERE `_id` = ?";
      }

      @Override
      public void g(c.r.a.f_2 stmt, HistoryItem value) {
        stmt.C(1, value.get_id());
      }
    };
    this.__updateAdapterOfHistoryItem = new androidx.room.b_2<HistoryItem>(__db) {
      @Override
      public String d() {
        // OR ABORT applies to this statement. Rows are matched on the item's _id, and an _id with
        // no matching row updates nothing.
        return "UPDATE OR ABORT `Histories` SET `_id` = ?,`image` = ?,`text` = ?,`rawBytes` = ?,`numBits` = ?,`resultPoints` = ?,`format` = ?,`timestamp` = ? WHERE `_id` = ?";
      }

      @Override
      public void g(c.r.a.f_2 stmt, HistoryItem value) {
        stmt.C(1, value.get_id());
        final String _tmp;
        _tmp = Converters.encodeImage(value.getImage());
        if (_tmp == null) {
          stmt.r(2);
        } else {
          stmt.l(2, _tmp);
        }
        if (value.getText() == null) {
          stmt.r(3);
        } else {
          stmt.l(3, value.getText());
        }
        if (value.getRawBytes() == null) {
          stmt.r(4);
        } else {
          stmt.I(4, value.getRawBytes());
        }
        stmt.C(5, value.getNumBits());
        final String _tmp_1;
        _tmp_1 = Converters.fromResultPoints(value.getResultPoints());
        if (_tmp_1 == null) {
          stmt.r(6);
        } else {
          stmt.l(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromBarcodeFormat(value.getFormat());
        if (_tmp_2 == null) {
          stmt.r(7);
        } else {
          stmt.l(7, _tmp_2);
        }
        stmt.C(8, value.getTimestamp());
        // Position 9 is the WHERE value. It takes the same _id as position 1, so the key of the
        // row never changes.
        stmt.C(9, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new n(__db) {
      @Override
      public String d() {
        // Removes every row while keeping the table.
        return "DELETE FROM Histories";
      }
    };
  }

  @Override
  public void insert(final HistoryItem item) {
    // r runs only after the write returns normally. g is in finally, so it runs even when the
    // write throws.
    __db.c();
    try {
      __insertionAdapterOfHistoryItem.h(item);
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public void update(final HistoryItem item) {
    __db.c();
    try {
      __updateAdapterOfHistoryItem.h(item);
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(final HistoryItem item) {
    __db.c();
    try {
      __deletionAdapterOfHistoryItem.h(item);
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the try block. In finally it is handed back through f after g,
    // whether or not m throws.
    final c.r.a.f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.m();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public LiveData<List<HistoryItem>> getAll() {
    // With _id descending, the highest ids come first.
    final String _sql = "SELECT * FROM Histories ORDER BY _id DESC, timestamp DESC";
    final m _statement = m.x(_sql, 0);
    return new androidx.lifecycle.c_2<List<HistoryItem>>(__db.k()) {
      private androidx.room.g.c_2 _observer;

      @Override
      protected List<HistoryItem> a() {
        // The observer is created and registered only on the first computation and is reused on
        // later runs. A change to Histories calls c so that the list is computed again.
        if (_observer == null) {
          _observer = new androidx.room.g.c_2("Histories") {
            @Override
            public void b(Set<String> tables) {
              c();
            }
          };
          __db.i().b(_observer);
        }
        // Column indexes are looked up by name, so the column order of SELECT * does not matter.
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
        final Cursor _cursor = __db.q(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfRawBytes = _cursor.getColumnIndexOrThrow("rawBytes");
          final int _cursorIndexOfNumBits = _cursor.getColumnIndexOrThrow("numBits");
          final int _cursorIndexOfResultPoints = _cursor.getColumnIndexOrThrow("resultPoints");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          // Sized to the row count so the list does not grow while it is filled.
          final List<HistoryItem> _result = new ArrayList<HistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryItem _item;
            _item = new HistoryItem();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.set_id(_tmp);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfImage);
            // A NULL column reaches the converter as null from getString.
            _item.setImage(Converters.decodeImage(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmp_3);
            final byte[] _tmp_4;
            _tmp_4 = _cursor.getBlob(_cursorIndexOfRawBytes);
            _item.setRawBytes(_tmp_4);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNumBits);
            _item.setNumBits(_tmp_5);
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfResultPoints);
            _item.setResultPoints(Converters.convertResultPointFromJson(_tmp_7));
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfFormat);
            _item.setFormat(Converters.fromText(_tmp_9));
            final long _tmp_10;
            _tmp_10 = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmp_10);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.H();
      }
    }.b();
  }
}
