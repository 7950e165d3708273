/*
 * Keeps a bank card table in its own SQLite database, with versioned schema upgrades.
 * PayOrderDbHelper creates the table at version 2. On upgrade it calls upgradeTo for each version
 * step, and on downgrade it drops and rebuilds the table. The helper is an inner (non-static)
 * class so its upgrade path can call the enclosing object's upgradeTo. clearBankCards opens the
 * database for each call and closes it again afterwards.
 */
package app.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltemex.module.base.DbMigration;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * 支付数据库-数据读取
 */
public class PayOrderDao extends DbMigration {
    private static String databaseName = "paydb.db";

    private Context context;
    private SQLiteDatabase database;
    private PayOrderDbHelper dbHelper;

    /**
     * 支付数据库帮助类
     */
    public class PayOrderDbHelper extends SQLiteOpenHelper {

        PayOrderDbHelper(Context context) {
            // Version 2: upgradeTo must have a case for every version above 1 that changes the
            // schema.
            super(context, databaseName, null, 2);
            LoggerTool.d("PayOrderDataHelper", "DataBaseHelper Initializing.");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                LoggerTool.d("PayOrderDataHelper", "create table");
                // Creates the table already with the version 2 columns, so fresh installs never
                // run upgradeTo.
                String sql = "CREATE TABLE IF NOT EXISTS bankcard (_id INTEGER PRIMARY KEY,"
                        + "verifycode TEXT,expireyear TEXT,expiremonth TEXT,sequence INTEGER,"
                        + "createdate TEXT);";
                db.execSQL(sql);
            } catch (SQLException ex) {
                LoggerTool.e("PayOrderDataHelper", ex.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion == newVersion) {
                return;
            }
            // A downgrade drops the table and creates it anew, deleting all stored cards.
            if (oldVersion > newVersion) {
                String sql = "DROP TABLE IF EXISTS bankcard";
                db.execSQL(sql);
                onCreate(db);
            } else {
                LoggerTool.d("PayOrderDataHelper", "Upgrading database from version " + oldVersion + " to " + newVersion);
                // Applies each step in turn. For example, 1 to 2 calls upgradeTo(db, 2) once.
                for (int i = oldVersion + 1; i <= newVersion; i++) {
                    upgradeTo(db, i);
                }
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }

    public PayOrderDao(Context context) {
        this.context = context;
        ensureHelper();
    }

    private void ensureHelper() {
        // Creates the helper at most once per instance.
        if (dbHelper == null)
            dbHelper = new PayOrderDbHelper(this.context);
    }

    /**
     * 清空银行卡信息
     */
    public void clearBankCards() {
        try {
            // Deletes every row, then closes the database and clears the field in finally, so each
            // call opens it again.
            database = dbHelper.getWritableDatabase();
            database.delete("bankcard", null, null);
            LoggerTool.e("PayOrderDataHelper", "deleteAllVerifyCode()： successful");
        } catch (Exception ex) {
            LoggerTool.e("PayOrderDataHelper", "deleteAllVerifyCode()： " + ex.getMessage());
        } finally {
            if (database != null) {
                database.close();
                database = null;
            }
        }
    }

    /**
     * Schema changes per target version: version 2 adds the two expiry columns to tables created
     * at version 1. Versions without a case change nothing.
     */
    private void upgradeTo(SQLiteDatabase db, int version) {
        switch (version) {
            case 2:
                addColumnIfMissing(db, "bankcard", "expiremonth", "text");
                addColumnIfMissing(db, "bankcard", "expireyear", "text");
                break;
        }
    }


}
