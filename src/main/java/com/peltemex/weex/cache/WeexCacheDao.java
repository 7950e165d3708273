/*
 * Stores weex modules as rows of one SQLite table through an inner SQLiteOpenHelper that the
 * constructor creates once. Each query or write opens the database from that helper into the
 * shared database field. Writes close the database in finally, while reads close only their
 * cursor. Failures are caught and logged, so callers get null or false instead of exceptions, and
 * any schema version change drops and recreates the table.
 */
package com.peltemex.weex.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.base.DbMigration;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.HashMap;

public class WeexCacheDao extends DbMigration {

    /**
     * Reassigned by every query and write; the finally blocks close whichever handle was opened
     * last.
     */
    private SQLiteDatabase database;
    private DataBaseHelper dbHelper;
    /**
     * Default file name, replaced by any non-empty constructor argument.
     */
    private String dbName = "weexcache.db";
    private Context context;


    public WeexCacheDao(Context context, String dbName) {
        this.context = context;
        if (!TextUtils.isEmpty(dbName)) {
            this.dbName = dbName;
        }
        // Must follow the dbName assignment, because the inner helper's constructor reads dbName;
        // calling it earlier would open the default file instead.
        openHelper();
    }

    private void openHelper() {
        if (dbHelper == null) {
            dbHelper = new DataBaseHelper(context);
        }
    }

    public WeexModule queryModule(String key) {
        LoggerTool.d("WeexDBHelper", "getLocalCacheInfo()： " + key);
        Cursor cursor = null;
        try {
            // An empty key returns null without opening the database; finally still runs but has
            // no cursor to close.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            database = dbHelper.getReadableDatabase();
            cursor = database.query(TABLE_NAME_WEEX, null, "module= ? ", new String[]{key}, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                return new WeexModule(cursor);
            }
        } catch (Exception e) {
            LoggerTool.e("WeexDBHelper", "getLocalCacheInfo()： " + e.getMessage());
            CrashReporter.report(e, "weex cache");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    public class DataBaseHelper extends SQLiteOpenHelper {

        DataBaseHelper(Context context) {
            super(context, dbName, null, CACHE_VERSION);
            LoggerTool.d("WeexDBHelper", "DataBaseHelper Initializing.");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                LoggerTool.d("WeexDBHelper", "create table");
                // CREATE TABLE IF NOT EXISTS makes a repeat call on an existing table harmless;
                // SQL errors here are only logged.
                db.execSQL(SQL_CREATE_TABLE);
            } catch (SQLException ex) {
                LoggerTool.e("WeexDBHelper", ex.getMessage());
            }
        }

        /**
         * Both directions drop and recreate the table, so stored modules are lost rather than
         * migrated.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 当版本号相同，不需要更新
            if (oldVersion == newVersion) {
                return;
            }
            // 当低版本号大于新版本号时，删除表重建
            if (oldVersion > newVersion) {
                db.execSQL(SQL_DROP);
                onCreate(db);
                return;
            }

            //当新版本号大于低版本号时
            db.execSQL(SQL_DROP);
            onCreate(db);
        }

        /**
         * SQLiteOpenHelper's default onDowngrade throws, so downgrades are routed through the same
         * drop-and-recreate path.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Changing this value makes the helper run onUpgrade or onDowngrade, which wipes the table on
     * the next open.
     */
    private final static int CACHE_VERSION = 3;

    private final static String TABLE_NAME_WEEX = "nativeweex";

    /**
     * The module column has no UNIQUE constraint; upsertModule's update-then-insert is what keeps
     * one row per name, and queryAllModules keys its results by this column.
     */
    private final static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_WEEX + " (_id INTEGER PRIMARY KEY," + "module TEXT,md5 TEXT,version TEXT,bundleurl TEXT,pageconfig TEXT,pages TEXT,styleconfig TEXT,weex_base_url TEXT,force TEXT);";

    private final static String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME_WEEX;


    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    public boolean upsertModule(WeexModule module) {
        if (module == null) {
            return false;
        }
        String key = module.getModuleName();
        String md5 = module.getFileMd5();
        String version = module.getVersion();
        String url = module.getBundleUrl();
        String force = module.getForce();
        // A null page config is stored as an empty string rather than null.
        String pageconfig = module.getPageConfig() == null ? "" : module.getPageConfig().toString();
        String styleconfig = JsonUtil.toJsonOrNull(module.getDefaultConfig());
        String pages = JsonUtil.toJsonOrNull(module.getPages());
        String base_url = module.getWeexUrl();

        // Module name, md5, version and bundle URL are required; if any of them is empty, nothing
        // is written and false is returned. Force, configs and base URL may be empty.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(md5) || TextUtils.isEmpty(version) || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String where = "module= ? ";
            String[] values = new String[]{key};
            database = dbHelper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("bundleurl", url);
            contentValues.put("force", force);
            contentValues.put("md5", md5);
            contentValues.put("module", key);
            contentValues.put("version", version);
            contentValues.put("pageconfig", pageconfig);
            contentValues.put("styleconfig", styleconfig);
            contentValues.put("pages", pages);
            contentValues.put("weex_base_url", base_url);

            // Updates by module name first and inserts a new row only when no row matched; for
            // example, saving module "home" twice updates the existing row instead of adding a
            // second one.
            long update = database.update(TABLE_NAME_WEEX, contentValues, where, values);
            if (update == 0) {
                long id = database.insert(TABLE_NAME_WEEX, null, contentValues);
                if (id > 0) {
                    LoggerTool.i("WeexDBHelper", "insert cache data successful.");
                }
            } else {
                LoggerTool.i("WeexDBHelper", "update cache data successful.");
            }
        } catch (Exception e) {
            LoggerTool.d("WeexDBHelper", "update cache error ： " + e.getMessage());
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
        // True means no exception occurred; the row id returned by the insert is only logged.
        return true;
    }

    public HashMap<String, WeexModule> queryAllModules() {
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.query(TABLE_NAME_WEEX, null, null, null, null, null, null);
            if (cursor == null) {
                return null;
            }

            // An empty table yields null, not an empty map.
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }

            HashMap<String, WeexModule> list = new HashMap<>();
            // Rows that share a module name collapse to the last one read.
            while (cursor.moveToNext()) {
                WeexModule module = new WeexModule(cursor);
                list.put(module.getModuleName(), module);
            }

            return list;
        } catch (Exception e) {
            LoggerTool.e("WeexDBHelper", "getLocalCacheInfo()： " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    public void deleteModules(String module) {
        try {
            String where = null;
            String[] whereArgs = null;
            // A null or empty name leaves where null, which deletes every row; otherwise only that
            // module's rows are deleted.
            if (!TextUtils.isEmpty(module)) {
                where = "module= ? ";
                whereArgs = new String[]{module};
            }
            database = dbHelper.getWritableDatabase();
            database.delete(TABLE_NAME_WEEX, where, whereArgs);
            LoggerTool.i("WeexDBHelper", "delete cache data successful.");
        } catch (Exception e) {
            LoggerTool.d("WeexDBHelper", "update cache error ： " + e.getMessage());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
}
