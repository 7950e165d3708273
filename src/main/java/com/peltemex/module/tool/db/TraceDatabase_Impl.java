package com.peltemex.module.tool.db;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.d_2;
import android.arch.persistence.room.g;

import com.peltemex.module.statistics.TraceDao;
import com.peltemex.module.statistics.TraceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class TraceDatabase_Impl extends TraceDatabase
{
    private volatile TraceDao _traceDao;

    @Override
    protected a.a.b.a.c_2 a(android.arch.persistence.room.a_2 configuration)
    {
        final g _openCallback = new g(configuration,
                                      new g.a_2(1)
                                      {
                                          @Override
                                          public void a(a.a.b.a.b_2 _db)
                                          {
                                              // This column layout must match the expected columns
                                              // checked further down, or opening fails with the
                                              // IllegalStateException.
                                              _db.a(
                                                      "CREATE TABLE IF NOT EXISTS `TraceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventBlob` TEXT, `createTime` INTEGER NOT NULL)");
                                              _db.a(
                                                      "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                              // Row id 42 stores the identity hash, which must
                                              // equal the first hash string passed to the callback
                                              // below.
                                              _db.a(
                                                      "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dc4cf455fd736d2dcd1f39f9fa58f4e2\")");
                                          }

                                          @Override
                                          public void b(a.a.b.a.b_2 _db)
                                          {
                                              // Dropping the table loses every stored trace row.
                                              _db.a("DROP TABLE IF EXISTS `TraceEntity`");
                                          }

                                          @Override
                                          protected void c(a.a.b.a.b_2 _db)
                                          {
                                              // The list f may be null, so it is checked before
                                              // looping; the size is read once before the loop
                                              // starts.
                                              if (f != null)
                                              {
                                                  for (int i = 0, _size = f.size(); i < _size; i++)
                                                  {
                                                      f.get(i).a(_db);
                                                  }
                                              }
                                          }

                                          @Override
                                          public void d(a.a.b.a.b_2 _db)
                                          {
                                              // The database is stored in a_5 before this.a(_db)
                                              // runs, and before any callback in f is called.
                                              a_5 = _db;
                                              TraceDatabase_Impl.this.a(_db);
                                              if (f != null)
                                              {
                                                  for (int i = 0, _size = f.size(); i < _size; i++)
                                                  {
                                                      f.get(i).b(_db);
                                                  }
                                              }
                                          }

                                          @Override
                                          protected void e(a.a.b.a.b_2 _db)
                                          {
                                              // Each expected column gives its name, type, a
                                              // not-null flag and a primary key position; only id
                                              // has position 1.
                                              final HashMap<String, android.arch.persistence.room.k.a_2.a_3> _columnsTraceEntity = new HashMap<String, android.arch.persistence.room.k.a_2.a_3>(3);
                                              _columnsTraceEntity.put("id",
                                                                      new android.arch.persistence.room.k.a_2.a_3("id",
                                                                              "INTEGER",
                                                                              true,
                                                                              1));
                                              _columnsTraceEntity.put("eventBlob",
                                                                      new android.arch.persistence.room.k.a_2.a_3("eventBlob",
                                                                              "TEXT",
                                                                              false,
                                                                              0));
                                              // createTime is not-null because it is a primitive
                                              // INTEGER NOT NULL in the create statement.
                                              _columnsTraceEntity.put("createTime",
                                                                      new android.arch.persistence.room.k.a_2.a_3("createTime",
                                                                              "INTEGER",
                                                                              true,
                                                                              0));
                                              // The table is expected to have no foreign keys and
                                              // no indices; adding either to the schema must be
                                              // mirrored here.
                                              final HashSet<android.arch.persistence.room.k.a_2.b_2> _foreignKeysTraceEntity = new HashSet<android.arch.persistence.room.k.a_2.b_2>(0);
                                              final HashSet<android.arch.persistence.room.k.a_2.d_2> _indicesTraceEntity = new HashSet<android.arch.persistence.room.k.a_2.d_2>(0);
                                              final android.arch.persistence.room.k.a_2 _infoTraceEntity = new android.arch.persistence.room.k.a_2("TraceEntity",
                                                                                   _columnsTraceEntity,
                                                                                   _foreignKeysTraceEntity,
                                                                                   _indicesTraceEntity);
                                              final android.arch.persistence.room.k.a_2 _existingTraceEntity = android.arch.persistence.room.k.a_2.a(_db,
                                                                                     "TraceEntity");
                                              // Any difference between the expected and the found
                                              // table stops the open, and the message shows both.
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
        final a.a.b.a.c_2.b_2.a_2 _sqliteConfigBuilder = a.a.b.a.c_2.b_2.a(
                configuration.b);
        _sqliteConfigBuilder.a(configuration.c);
        _sqliteConfigBuilder.a(_openCallback);
        final a.a.b.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final a.a.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected d_2 c()
    {
        // Only the TraceEntity table name is passed here.
        return new d_2(this, "TraceEntity");
    }

    @Override
    public TraceDao traceDao()
    {
        // The field is volatile, so a non-null read skips the lock; the second check inside the
        // lock keeps the DAO to one instance.
        if (_traceDao != null)
        {
            return _traceDao;
        }
        else
        {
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
