/*
 * Implements SearchCityDatabase for Room. It creates the single DAO on first use, registers the
 * SearchCity table for invalidation tracking, and supplies the open helper that creates, drops and
 * validates the schema. createOpenHelper wraps a RoomOpenHelper delegate with several callbacks:
 * one builds the table on a fresh database, one records the open connection and forwards create
 * and open events to registered callbacks, and one compares the on-disk table with the expected
 * columns after a migration.
 */
package com.selvavik.app.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class SearchCityDatabase_Impl extends SearchCityDatabase {
    /**
     * Created on first request. volatile pairs with the synchronized block below so every thread
     * sees the same DAO.
     */
    private volatile SearchCityDao _searchCityDao;

    @Override
    public SearchCityDao getSearchCityDao() {
        if (_searchCityDao != null) {
            return _searchCityDao;
        } else {
            // Locks on this database so that at most one SearchCityDaoImpl is built per instance.
            synchronized (this) {
                if (_searchCityDao == null) {
                    _searchCityDao = new SearchCityDaoImpl(this);
                }
                return _searchCityDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete and VACUUM below block on disk
        // work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Deletes all rows inside a transaction, so a failure leaves the table unchanged.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SearchCity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint flushes the log. VACUUM runs only
            // outside an open transaction, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the SearchCity table is tracked, so observers learn about changes to that table
        // alone.
        return new InvalidationTracker(this, "SearchCity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 here must equal the target of MIGRATION_1_2. Of the two trailing strings, the
        // first must stay equal to the one written into room_master_table in createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // code is the primary key and NOT NULL, and lastSelectedTime is NOT NULL; every
                // other column may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchCity` (`code` TEXT NOT NULL, `timezone` TEXT, `international` TEXT, `type` TEXT, `hot` TEXT, `name` TEXT, `cname` TEXT, `airportReferred` TEXT, `lastSelectedTime` INTEGER NOT NULL, `whConfgCity` TEXT, PRIMARY KEY(`code`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row in room_master_table,
                // whatever the table held before.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"63ddfc4221c5d5e62f1772509d281151\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `SearchCity`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks can be null when no callbacks were registered, so it is checked
                // before the loop.
                if (SearchCityDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchCityDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        SearchCityDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection and starts invalidation tracking before user
                // callbacks run, so those callbacks already see a ready database.
                SearchCityDatabase_Impl.this.mDatabase = _db;
                SearchCityDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SearchCityDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchCityDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        SearchCityDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema. Each Column takes a name, a type, a NOT NULL flag and a primary
                // key position, where 1 marks code as the first key column and 0 means the column
                // is not a key.
                HashMap<String, TableInfo.Column> _columnsSearchCity = new HashMap(10);
                _columnsSearchCity.put("code", new TableInfo.Column("code", "TEXT", true, 1));
                _columnsSearchCity.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0));
                _columnsSearchCity.put("international", new TableInfo.Column("international", "TEXT", false, 0));
                _columnsSearchCity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsSearchCity.put("hot", new TableInfo.Column("hot", "TEXT", false, 0));
                _columnsSearchCity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsSearchCity.put("cname", new TableInfo.Column("cname", "TEXT", false, 0));
                _columnsSearchCity.put("airportReferred", new TableInfo.Column("airportReferred", "TEXT", false, 0));
                _columnsSearchCity.put("lastSelectedTime", new TableInfo.Column("lastSelectedTime", "INTEGER", true, 0));
                _columnsSearchCity.put("whConfgCity", new TableInfo.Column("whConfgCity", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysSearchCity = new HashSet(0);
                HashSet<TableInfo.Index> _indicesSearchCity = new HashSet(0);
                TableInfo _infoSearchCity = new TableInfo("SearchCity", _columnsSearchCity, _foreignKeysSearchCity, _indicesSearchCity);
                TableInfo _existingSearchCity = TableInfo.read(_db, "SearchCity");
                // Any difference, such as a missing whConfgCity column after migration, stops the
                // open with this exception, which prints both the expected and the found schema.
                if (!_infoSearchCity.equals(_existingSearchCity)) {
                    throw new IllegalStateException("Migration didn't properly handle SearchCity(com.selvavik.httpdata.SearchCity).\n Expected:\n" + _infoSearchCity + "\n Found:\n" + _existingSearchCity);
                }
            }
        }, "63ddfc4221c5d5e62f1772509d281151", "07ac8f92b53ec3a8fdcb74ae1e188500");
        // The helper gets the configured file name and the callback above, and is built by
        // whichever factory the configuration supplies.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
