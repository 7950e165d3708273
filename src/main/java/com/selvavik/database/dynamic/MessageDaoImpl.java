/*
 * Implements MessageDao against the Room database passed in. Inserts go through a reusable
 * insertion adapter, deleting every row goes through a shared prepared statement, and lookups use
 * pooled RoomSQLiteQuery objects. Every write runs in its own transaction. Every read releases its
 * cursor and query object in finally, so they go back to the pool even when mapping throws.
 * Booleans are stored as 0/1 integers, and strings as TEXT or NULL.
 */
package com.selvavik.database.dynamic;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.selvavik.httpdata.dynamicmessage.DynamicTripMessage;

import java.util.List;

public class MessageDaoImpl implements MessageDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and the rules for binding each DynamicTripMessage field to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDynamicTripMessage;

  /**
   * Reusable DELETE statement for every row; each acquire must be paired with a release so the
   * statement can be used again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicTripMessage = new EntityInsertionAdapter<DynamicTripMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a dbId of 0 into NULL, so SQLite assigns the next auto-increment key;
        // a nonzero dbId is inserted as given, and INSERT OR ABORT fails the insert if that key
        // already exists.
        return "INSERT OR ABORT INTO `table_dynamic_message`(`dbId`,`id`,`subscribeId`,`tripType`,`time`,`isRead`,`isNew`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicTripMessage value) {
        // Parameter indices follow the column list in createQuery, from dbId at 1 to isNew at 7.
        stmt.bindLong(1, value.dbId);
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.subscribeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.subscribeId);
        }
        if (value.tripType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tripType);
        }
        if (value.time == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.time);
        }
        final int _tmp;
        // For example, isRead true binds 1 and false binds 0; findById turns any nonzero value
        // back into true.
        _tmp = value.isRead ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_dynamic_message WHERE subscribeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_dynamic_message";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_dynamic_message SET isRead = '1' WHERE subscribeId = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertMessages(List<DynamicTripMessage> messages) {
    // The whole list goes in one transaction: if any row aborts, the exception skips
    // setTransactionSuccessful and endTransaction rolls back the entire batch; on success the ids
    // come back in list order.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDynamicTripMessage.insertAndReturnIdsList(messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DynamicTripMessage findById(String id) {
    final String _sql = "SELECT * FROM table_dynamic_message WHERE id = ?";
    // Takes a query object with room for one argument from a shared pool; release in finally
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of SELECT *;
      // a missing column throws.
      final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("dbId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubscribeId = _cursor.getColumnIndexOrThrow("subscribeId");
      final int _cursorIndexOfTripType = _cursor.getColumnIndexOrThrow("tripType");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
      final DynamicTripMessage _result;
      // Only the first matching row is mapped; with duplicate ids the rest are ignored, and when
      // nothing matches the result is null.
      if(_cursor.moveToFirst()) {
        _result = new DynamicTripMessage();
        _result.dbId = _cursor.getLong(_cursorIndexOfDbId);
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.subscribeId = _cursor.getString(_cursorIndexOfSubscribeId);
        _result.tripType = _cursor.getString(_cursorIndexOfTripType);
        _result.time = _cursor.getString(_cursorIndexOfTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _result.isRead = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _result.isNew = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, e.g. 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so the next
      // deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countById(String id) {
    final String _sql = "SELECT COUNT(*) FROM table_dynamic_message WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback covers only a cursor that has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
