/*
 * Base for schema upgrades that adds a column to an SQLite table only when a one-row probe query
 * shows the column is absent.
 */
package com.peltemex.module.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库升级辅助类
 */
public abstract class DbMigration {

    /**
     * 表中不存在该列时添加该列
     */
    protected void addColumnIfMissing(SQLiteDatabase db, String table, String column, String columnType) {
        // Any failure, such as a missing table or a rejected column type, is swallowed, so the
        // upgrade goes on.
        try {
            // The limit "0,1" reads at most one row, and the cursor still lists every column even
            // when the table is empty.
            Cursor c = db.query(table, null, null, null, null, null, null, "0,1");
            int columnIndex = -1;
            if (c != null) {
                columnIndex = c.getColumnIndex(column);
                c.close();
            }
            if (columnIndex == -1) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column
                        + " " + columnType);
            }
        } catch (Throwable e) {
        }
    }
}
