/*
 * Room implementation behind TraceDatabase for one TraceEntity table at schema version 1.
 * createOpenHelper gives RoomOpenHelper a delegate whose callbacks create, drop and validate that
 * table and pass create and open events on to registered callbacks; the configuration's factory
 * then builds the open helper. createInvalidationTracker watches TraceEntity, clearAllTables
 * empties it, and traceDao lazily builds one TraceDaoImpl that every caller shares.
 */
package com.peltemex.module.tool.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.peltemex.module.statistics.TraceDao;
import com.peltemex.module.statistics.TraceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class TraceDatabase_Impl extends TraceDatabase
{
    /**
     * Volatile so the unlocked read in traceDao sees a fully built DAO written by another thread.
     */
    private volatile TraceDao _traceDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
    {
        // The delegate carries schema version 1; RoomOpenHelper keeps the two hash strings to
        // compare with the identity hash stored in an existing database when it opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                                      new RoomOpenHelper.Delegate(1)
                                      {
                                          @Override
                                          public void createAllTables(SupportSQLiteDatabase _db)
                                          {
                                              // id is an auto-incremented, non-null primary key,
                                              // eventBlob is nullable text and createTime is a
                                              // required integer; IF NOT EXISTS keeps a repeated
                                              // call harmless.
                                              _db.execSQL(
                                                      "CREATE TABLE IF NOT EXISTS `TraceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventBlob` TEXT, `createTime` INTEGER NOT NULL)");
                                              // room_master_table holds the schema identity hash
                                              // that RoomOpenHelper checks on later opens.
                                              _db.execSQL(
                                                      "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                              // INSERT OR REPLACE with the fixed id 42 keeps a
                                              // single row, so re-running creation overwrites that
                                              // row instead of adding a second one.
                                              _db.execSQL(
                                                      "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dc4cf455fd736d2dcd1f39f9fa58f4e2\")");
                                          }

                                          @Override
                                          public void dropAllTables(SupportSQLiteDatabase _db)
                                          {
                                              // Only TraceEntity is dropped; room_master_table
                                              // stays and is rewritten by the next
                                              // createAllTables.
                                              _db.execSQL("DROP TABLE IF EXISTS `TraceEntity`");
                                          }

                                          @Override
                                          protected void onCreate(SupportSQLiteDatabase _db)
                                          {
                                              // The callback list mCallbacks may be null, so it is checked before
                                              // looping; the size is read once before the loop
                                              // starts.
                                              if (mCallbacks != null)
                                              {
                                                  for (int i = 0, _size = mCallbacks.size(); i < _size; i++)
                                                  {
                                                      mCallbacks.get(i).onCreate(_db);
                                                  }
                                              }
                                          }

                                          @Override
                                          public void onOpen(SupportSQLiteDatabase _db)
                                          {
                                              // The database is stored in mDatabase before the invalidation tracker
                                              // is set up, and before any callback in mCallbacks is called.
                                              mDatabase = _db;
                                              // Hooks the tracker, created for TraceEntity in
                                              // createInvalidationTracker, to this connection so
                                              // that writes to the table can be reported to
                                              // observers.
                                              TraceDatabase_Impl.this.internalInitInvalidationTracker(_db);
                                              if (mCallbacks != null)
                                              {
                                                  for (int i = 0, _size = mCallbacks.size(); i < _size; i++)
                                                  {
                                                      mCallbacks.get(i).onOpen(_db);
                                                  }
                                              }
                                          }

                                          // Builds the expected description of TraceEntity and
                                          // compares it with what TableInfo.read finds in the
                                          // migrated database; any difference in columns, types,
                                          // nullability, primary key, foreign keys or indices
                                          // throws.
                                          @Override
                                          protected void validateMigration(SupportSQLiteDatabase _db)
                                          {
                                              // Column arguments are name, type, not-null flag and
                                              // primary-key position: id is not null at key
                                              // position 1, createTime is not null and outside the
                                              // key (0), and eventBlob may be null.
                                              final HashMap<String, TableInfo.Column> _columnsTraceEntity = new HashMap<String, TableInfo.Column>(3);
                                              _columnsTraceEntity.put("id",
                                                                      new TableInfo.Column("id",
                                                                              "INTEGER",
                                                                              true,
                                                                              1));
                                              _columnsTraceEntity.put("eventBlob",
                                                                      new TableInfo.Column("eventBlob",
                                                                              "TEXT",
                                                                              false,
                                                                              0));
                                              _columnsTraceEntity.put("createTime",
                                                                      new TableInfo.Column("createTime",
                                                                              "INTEGER",
                                                                              true,
                                                                              0));
                                              // Both sets are empty, so a migrated table that
                                              // gained a foreign key or an index no longer equals
                                              // the expected description and fails the check.
                                              final HashSet<TableInfo.ForeignKey> _foreignKeysTraceEntity = new HashSet<TableInfo.ForeignKey>(0);
                                              final HashSet<TableInfo.Index> _indicesTraceEntity = new HashSet<TableInfo.Index>(0);
                                              final TableInfo _infoTraceEntity = new TableInfo("TraceEntity",
                                                                                   _columnsTraceEntity,
                                                                                   _foreignKeysTraceEntity,
                                                                                   _indicesTraceEntity);
                                              final TableInfo _existingTraceEntity = TableInfo.read(_db,
                                                                                     "TraceEntity");
                                              // On a mismatch the exception message shows both the
                                              // expected and the found table descriptions.
                                              if (!_infoTraceEntity.equals(_existingTraceEntity))
                                              {
                                                  throw new IllegalStateException("Migration didn't properly handle TraceEntity(com.peltemex.module.statistics.Entity.TraceEntity).\n"
                                                          + " Expected:\n"
                                                          + _infoTraceEntity
                                                          + "\n"
                                                          + " Found:\n"
                                                          + _existingTraceEntity);
                                              }
                                          }
                                      }, "dc4cf455fd736d2dcd1f39f9fa58f4e2",
                                      "a0770cdc8d48dbb7b2e917074751cd68");
        // The low-level helper gets the context and name from Room's configuration and the
        // RoomOpenHelper above as its callback, so create, upgrade and open events reach the
        // delegate.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(
                configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The configuration's factory decides which SQLite open helper implementation is used.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker()
    {
        // Lists TraceEntity as the only table whose changes are tracked.
        return new InvalidationTracker(this, "TraceEntity");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread rejects calls made on the main thread unless main-thread queries
        // were allowed, and the builder in TraceDatabase.getInstance does not allow them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction that is marked successful only when execSQL returns
            // without throwing.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TraceEntity`");
            super.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is ended even when the delete throws; if
            // setTransactionSuccessful was not reached, the delete is rolled back.
            super.endTransaction();
            // A full WAL checkpoint writes the logged changes into the main database file; the
            // returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while a transaction
            // is still open on this connection, as with an outer one begun by the caller.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TraceDao traceDao()
    {
        // Fast path: once set, the volatile field is returned without taking the lock.
        if (_traceDao != null)
        {
            return _traceDao;
        }
        else
        {
            // Checked again under the lock so two threads that both saw null still share one
            // TraceDaoImpl.
            synchronized (this)
            {
                if (_traceDao == null)
                {
                    _traceDao = new TraceDaoImpl(this);
                }
                return _traceDao;
            }
        }
    }
}
