/*
 * Implements the abstract database. It builds the SQLite open helper whose callback creates,
 * drops, checks and opens the message table, and it hands out one shared MessageDao. The callback
 * runs inside RoomOpenHelper, which receives schema version 1 and two hash strings and uses them
 * to decide whether the file on disk matches this schema before the table is used. onOpen stores
 * the live connection and starts invalidation tracking, so later queries and observers depend on
 * it having run. clearAllTables and messageDao both work through this same instance.
 */
package com.selvavik.database.dynamic;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class DynamicDatabase_Impl extends DynamicDatabase {
  /**
   * Created lazily in messageDao; volatile, so the unsynchronized fast path sees a fully built
   * DAO.
   */
  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; when the stored version differs, RoomOpenHelper
    // handles the migration and then calls validateMigration below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types, nullability and order here must agree with validateMigration; dbId
        // auto-increments, and isRead and isNew are NOT NULL integers holding 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_dynamic_message` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `subscribeId` TEXT, `tripType` TEXT, `time` TEXT, `isRead` INTEGER NOT NULL, `isNew` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The schema hash goes into row 42 of the master table; INSERT OR REPLACE keeps a single
        // row whatever was there before.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7a2def675ed8b4f512b3d941bbd9c8ae\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the message table is dropped; the master table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `table_dynamic_message`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null when no callbacks were added to the builder, so it is checked
        // before looping.
        if (DynamicDatabase_Impl.this.mCallbacks != null) {
          final int _size = DynamicDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DynamicDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker and user callbacks run, so that both can use
        // it.
        DynamicDatabase_Impl.this.mDatabase = _db;
        DynamicDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (DynamicDatabase_Impl.this.mCallbacks != null) {
          final int _size = DynamicDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DynamicDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected table: each column's type, NOT NULL flag and primary-key position
        // (1 for dbId, 0 for the rest), with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTableDynamicMessage = new HashMap<String, TableInfo.Column>(7);
        _columnsTableDynamicMessage.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1));
        _columnsTableDynamicMessage.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsTableDynamicMessage.put("subscribeId", new TableInfo.Column("subscribeId", "TEXT", false, 0));
        _columnsTableDynamicMessage.put("tripType", new TableInfo.Column("tripType", "TEXT", false, 0));
        _columnsTableDynamicMessage.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsTableDynamicMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsTableDynamicMessage.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableDynamicMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableDynamicMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableDynamicMessage = new TableInfo("table_dynamic_message", _columnsTableDynamicMessage, _foreignKeysTableDynamicMessage, _indicesTableDynamicMessage);
        final TableInfo _existingTableDynamicMessage = TableInfo.read(_db, "table_dynamic_message");
        // TableInfo equality compares columns, keys and indices, so any difference, e.g. isRead
        // left nullable after a migration, makes opening fail with both shapes in the message.
        if (! _infoTableDynamicMessage.equals(_existingTableDynamicMessage)) {
          throw new IllegalStateException("Migration didn't properly handle table_dynamic_message(com.selvavik.httpdata.dynamicmessage.DynamicTripMessage).\n"
                  + " Expected:\n" + _infoTableDynamicMessage + "\n"
                  + " Found:\n" + _existingTableDynamicMessage);
        }
      }
    }, "7a2def675ed8b4f512b3d941bbd9c8ae", "973b84ee6bdb99df475056338ed7e631");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the builder configuration creates the helper that will run the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only table_dynamic_message is tracked, so observers hear only about changes to that table.
    return new InvalidationTracker(this, "table_dynamic_message");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_dynamic_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when the delete fails: the checkpoint flushes the write-ahead log, and
      // VACUUM is skipped while an outer transaction is still open, since SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked: the first read takes no lock, and the lock around creation makes sure only
    // one MessageDaoImpl is built per database.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
