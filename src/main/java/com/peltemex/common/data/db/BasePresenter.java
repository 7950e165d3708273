package com.peltemex.common.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base of a table's data access: rows of T are read with {@link #fromCursor} and written with
 * {@link #toContentValues}; the database is opened through the helper on first use.
 */
public abstract class BasePresenter<T> {

    private final SQLiteOpenHelper helper;
    protected SQLiteDatabase database;
    /** Held by subclasses around work that spans several statements. */
    protected final ReentrantLock lock = new ReentrantLock();

    public BasePresenter(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public abstract ContentValues toContentValues(T item);

    public abstract T fromCursor(Cursor cursor);

    public abstract String getTableName();

    protected synchronized SQLiteDatabase getWritableDb() {
        if (database == null || !database.isOpen() || database.isReadOnly()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    protected synchronized SQLiteDatabase getReadableDb() {
        if (database == null || !database.isOpen()) {
            database = helper.getReadableDatabase();
        }
        return database;
    }

    /** Updates the rows that match; a null where clause updates them all. */
    public int update(ContentValues values, String where, String[] whereArgs) {
        return getWritableDb().update(getTableName(), values, where, whereArgs);
    }

    /** The matching rows, in the given order and up to the limit (both may be null). */
    public List<T> query(String[] columns, String selection, String[] selectionArgs, String groupBy,
                         String having, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDb().query(getTableName(), columns, selection, selectionArgs, groupBy, having,
                    orderBy, limit);
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            closeQuietly(null, cursor);
        }
        return list;
    }

    /** Closes what is given; the database stays open when null is passed for it. */
    protected void closeQuietly(SQLiteDatabase db, Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        } catch (Exception ignored) {
        }
    }
}
