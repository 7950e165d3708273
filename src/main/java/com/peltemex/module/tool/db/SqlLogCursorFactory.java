/*
 * Cursor factory for SQLiteDatabase that writes the text of each query to the verbose log under
 * the tag SQL, then returns an ordinary SQLiteCursor, so query results are unchanged.
 */
package com.peltemex.module.tool.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.peltemex.module.tool.log.LoggerTool;

public class SqlLogCursorFactory implements SQLiteDatabase.CursorFactory
{

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query)
    {
        // Logged when the cursor is created, before any row is read.
        LoggerTool.v("SQL", query.toString());
        return new SQLiteCursor(db, driver, editTable, query);
    }

}
