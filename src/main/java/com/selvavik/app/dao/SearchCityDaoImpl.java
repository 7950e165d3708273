/*
 * Implements SearchCityDao over a RoomDatabase. The constructor builds two adapters once: one
 * holds the INSERT statement and one holds the UPDATE statement, and each binds the ten SearchCity
 * fields by position. The two list queries take a pooled RoomSQLiteQuery, bind their arguments,
 * and map every cursor row into a new SearchCity. Writes run inside a transaction that commits
 * only after the adapter call returns. Reads close the cursor and release the statement in
 * finally. Bind positions follow the column order in each SQL string, so a column change means
 * changing every bind index and every cursor read together.
 */
package com.selvavik.app.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selvavik.httpdata.SearchCity;

import java.util.ArrayList;
import java.util.List;

public class SearchCityDaoImpl implements SearchCityDao {
    /**
     * Database these statements run against; it also provides the transaction calls that both
     * writes use.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor; holds the INSERT statement and binds one SearchCity into it
     * on each call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSearchCity;
    /**
     * Holds the UPDATE statement; its handle call returns how many rows changed.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearchCity;

    public SearchCityDaoImpl(RoomDatabase __db) {
        this.__db = __db;


        // Column order in the INSERT text sets the bind indexes below: code is position 1 and
        // whConfgCity is position 10.
        this.__insertionAdapterOfSearchCity = new EntityInsertionAdapter<SearchCity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a row whose code already exists fails with a constraint error
                // instead of replacing it, because code is the table's primary key.
                return "INSERT OR ABORT INTO `SearchCity`(`code`,`timezone`,`international`,`type`,`hot`,`name`,`cname`,`airportReferred`,`lastSelectedTime`,`whConfgCity`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchCity value) {
                // A null field is bound as SQL NULL rather than passed to bindString; positions 2
                // to 8 and 10 follow the same pattern.
                if (value.getCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCode());
                }

                if (value.getTimezone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTimezone());
                }

                if (value.getInternational() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInternational());
                }

                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }

                if (value.getHot() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getHot());
                }

                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }

                if (value.getCname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCname());
                }

                if (value.getAirportReferred() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAirportReferred());
                }

                // lastSelectedTime is a primitive long, so it is always bound as a number and has
                // no null branch.
                stmt.bindLong(9, value.getLastSelectedTime());
                if (value.getWhConfgCity() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getWhConfgCity());
                }

            }
        };
        // Binds the same ten SET values as the insert, plus an eleventh parameter for the WHERE
        // clause.
        this.__updateAdapterOfSearchCity = new EntityDeletionOrUpdateAdapter<SearchCity>(__db) {
            @Override
            public String createQuery() {
                // The row is matched by code, and SET writes that same code back, so an update
                // never moves a row to a new key. When no row has this code, nothing changes and
                // the count is 0.
                return "UPDATE OR ABORT `SearchCity` SET `code` = ?,`timezone` = ?,`international` = ?,`type` = ?,`hot` = ?,`name` = ?,`cname` = ?,`airportReferred` = ?,`lastSelectedTime` = ?,`whConfgCity` = ? WHERE `code` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchCity value) {
                if (value.getCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCode());
                }

                if (value.getTimezone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTimezone());
                }

                if (value.getInternational() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInternational());
                }

                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }

                if (value.getHot() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getHot());
                }

                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }

                if (value.getCname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCname());
                }

                if (value.getAirportReferred() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAirportReferred());
                }

                stmt.bindLong(9, value.getLastSelectedTime());
                if (value.getWhConfgCity() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getWhConfgCity());
                }
                // Position 11 repeats the code for WHERE. A null code binds NULL, and code = NULL
                // matches no row.
                if (value.getCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCode());
                }
            }
        };
    }

    @Override
    public int updateCity(SearchCity record) {
        // The transaction commits only if setTransactionSuccessful runs. If handle throws,
        // endTransaction in finally rolls it back and the exception propagates to the caller.
        this.__db.beginTransaction();
        int code = 0;
        try {
            // handle returns the number of rows the UPDATE changed, which is 0 or 1 here because
            // code is unique.
            code += this.__updateAdapterOfSearchCity.handle(record);
            this.__db.setTransactionSuccessful();
            return code;
        } finally {
            this.__db.endTransaction();
        }
    }


    @Override
    public long insertCity(SearchCity record) {
        this.__db.beginTransaction();
        long code = 0L;
        try {
            // insertAndReturnId returns the new row's rowid. A duplicate code throws instead of
            // returning.
            code += this.__insertionAdapterOfSearchCity.insertAndReturnId(record);
            this.__db.setTransactionSuccessful();
            return code;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<SearchCity> getCitiesExcludingType(String excludeType) {
        // Keeps rows with a non-empty code whose type differs from the argument, newest selection
        // first. Example with excludeType "X": rows (A, type Y, time 5), (B, type X, time 7) and
        // (C, type Y, time 9) return [C, A]. A row whose type is NULL is dropped as well, because
        // NULL != 'X' is not true in SQL. A null excludeType matches no rows at all.
        String _sql = "select * from SearchCity where code != '' and code is not null and type != ? order by lastSelectedTime desc";
        // The second argument is the number of ? placeholders. The query object comes from a
        // shared pool and must be released after use.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (excludeType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, excludeType);
        }

        // Runs the query on the calling thread. The cursor must be closed on every path, which the
        // finally block does.
        Cursor _cursor = this.__db.query(_statement);

        List<SearchCity> _resultList;
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException and jumps straight to the finally block.
            int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
            int _cursorIndexOfInternational = _cursor.getColumnIndexOrThrow("international");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfHot = _cursor.getColumnIndexOrThrow("hot");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfCname = _cursor.getColumnIndexOrThrow("cname");
            int _cursorIndexOfAirportReferred = _cursor.getColumnIndexOrThrow("airportReferred");
            int _cursorIndexOfLastSelectedTime = _cursor.getColumnIndexOrThrow("lastSelectedTime");
            int _cursorIndexOfWhConfgCity = _cursor.getColumnIndexOrThrow("whConfgCity");
            // Sized to the row count. The list stays empty, never null, when nothing matches.
            List<SearchCity> _result = new ArrayList(_cursor.getCount());

            // Each row becomes a fresh SearchCity, filled column by column through the same fields
            // the adapters read from.
            while (_cursor.moveToNext()) {
                SearchCity _item = new SearchCity();
                String _tmp = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfTimezone);
                _item.setTimezone(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfInternational);
                _item.setInternational(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfHot);
                _item.setHot(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfCname);
                _item.setCname(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfAirportReferred);
                _item.setAirportReferred(_tmp);
                // getLong reads the INTEGER column, which the table declares NOT NULL.
                long _tmpLong = _cursor.getLong(_cursorIndexOfLastSelectedTime);
                _item.setLastSelectedTime(_tmpLong);
                _tmp = _cursor.getString(_cursorIndexOfWhConfgCity);
                _item.setWhConfgCity(_tmp);
                _result.add(_item);
            }

            _resultList = _result;
        } finally {
            // Closing the cursor and then releasing the statement frees both resources even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }

        return _resultList;
    }


    @Override
    public List<SearchCity> getCitiesExcludingTypeAndInternational(String excludeType, String international) {
        // Same filter as getCitiesExcludingType, plus an exact match on international. A null
        // international binds NULL, and because international = NULL is never true, the result is
        // an empty list.
        String _sql = "select * from SearchCity where code != '' and code is not null and type != ? and international=? order by lastSelectedTime desc";
        // Two placeholders: position 1 is the excluded type and position 2 is the international
        // value.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (excludeType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, excludeType);
        }

        if (international == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, international);
        }

        Cursor _cursor = this.__db.query(_statement);

        List<SearchCity> _resultList;
        try {
            int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
            int _cursorIndexOfInternational = _cursor.getColumnIndexOrThrow("international");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfHot = _cursor.getColumnIndexOrThrow("hot");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfCname = _cursor.getColumnIndexOrThrow("cname");
            int _cursorIndexOfAirportReferred = _cursor.getColumnIndexOrThrow("airportReferred");
            int _cursorIndexOfLastSelectedTime = _cursor.getColumnIndexOrThrow("lastSelectedTime");
            int _cursorIndexOfWhConfgCity = _cursor.getColumnIndexOrThrow("whConfgCity");
            List<SearchCity> _result = new ArrayList(_cursor.getCount());

            // Row mapping is the same as in getCitiesExcludingType. A column change has to be made
            // in both loops and in both adapters.
            while (_cursor.moveToNext()) {
                SearchCity _item = new SearchCity();
                String _tmp = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfTimezone);
                _item.setTimezone(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfInternational);
                _item.setInternational(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfHot);
                _item.setHot(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfCname);
                _item.setCname(_tmp);
                _tmp = _cursor.getString(_cursorIndexOfAirportReferred);
                _item.setAirportReferred(_tmp);
                long _tmpLong = _cursor.getLong(_cursorIndexOfLastSelectedTime);
                _item.setLastSelectedTime(_tmpLong);
                _tmp = _cursor.getString(_cursorIndexOfWhConfgCity);
                _item.setWhConfgCity(_tmp);
                _result.add(_item);
            }

            _resultList = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _resultList;
    }

}
