/*
 * Caches response strings in an SQLite table, offlineCache, keyed by pid, the MD5 of the request
 * text, an optional user id and a fixed client version string. A single instance, created on first
 * use, owns a DatabaseHelper that creates the table and drops it on downgrade. putCache updates a
 * matching row and inserts only when none matched, getCache reads the first matching unexpired
 * row, and deleteExpiredCache purges rows by type, expiry and version. All three reuse the
 * database field, which putCache closes after each write.
 */
package com.hb.module.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.hb.module.core.entity.ResponseCache;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.Md5Util;
import com.peltemex.module.base.DbMigration;
import com.peltemex.module.tool.log.LoggerTool;

public class CacheStore extends DbMigration {
    private static String dbName = "offlineData.db";
    private static CacheStore instance;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;


    /**
     * Builds the store on the first call and returns the same one afterwards; its helper is given
     * the context from AppContext.
     */
    public static CacheStore getInstance() {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }


    private CacheStore() {
        initHelper();
    }

    private void initHelper() {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(AppContext.getContext());
        }
    }

    /**
     * Deletes rows of the given type whose expiredate is before now in milliseconds, and rows of
     * any type whose client_version sorts below the fixed version string. That column is TEXT, so
     * the comparison is by characters, not numbers. Rows saved without an expiredate hold NULL,
     * which the first clause never matches. Errors are only logged.
     */
    public void deleteExpiredCache(String tbType) {
        try {
            database = dbHelper.getWritableDatabase();
            long count = database.delete("offlineCache", "(type= ?  and expiredate< ? ) or (client_version < ?)",
                    new String[]{tbType, String.valueOf(System.currentTimeMillis()), "7.9.4"});
            if (count > 0) {
                LoggerTool.i("OffLineDataHelper", "delete cache data count :" + count);
            }
        } catch (Exception e) {
            LoggerTool.e("OffLineDataHelper", "getLocalCacheInfo()： " + e.getMessage());
        }
    }

    /**
     * Returns null when pid or requestData is empty, when no row matches, or on any exception.
     * Hashing requestData with Md5Util reproduces the key that putCache stored. Only rows whose
     * expiredate is strictly after now qualify, so a row saved with a NULL expiry is never
     * returned.
     */
    public ResponseCache getCache(String pid, String requestData, String userId) {
        ResponseCache res = null;
        Cursor cursor = null;

        try {
            if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(requestData)) {
                database = dbHelper.getReadableDatabase();
                String[] selectionArgs = {pid, Md5Util.md5(requestData), "7.9.4", String.valueOf(System.currentTimeMillis())};
                String whereClause = "pid= ? and key= ? and client_version= ? and expiredate > ?";
                // With a user id the args grow from four to five, in placeholder order. Without
                // one the userid column is not tested, so any user's row can match.
                if (!TextUtils.isEmpty(userId)) {
                    whereClause += " and userid= ?";
                    selectionArgs = new String[]{selectionArgs[0], selectionArgs[1], selectionArgs[2], selectionArgs[3], userId};
                }
                cursor = database.query("offlineCache", null, whereClause,
                        selectionArgs, null, null,
                        null);
                if (cursor.moveToFirst()) {
                    res = new ResponseCache();
                    res.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    res.setCreateDate(cursor.getLong(cursor.getColumnIndex("created")));
                }
            }
        } catch (Exception e) {
            LoggerTool.e("OffLineDataHelper", "getLocalCacheInfo()： " + e.getMessage());
            res = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return res;
    }

    public void putCache(String pid, String queryString, long exDate, String responseMsg,
                         String userId, String WS_TYPE) {
        try {
            if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(queryString)) {
                return;
            }

            // Uses the same key as getCache but without the expiry test, so a row that has already
            // expired is overwritten in place rather than duplicated.
            String whereClause = "pid= ? and key= ? and client_version= ? ";
            String[] whereArgs = {pid, Md5Util.md5(queryString), "7.9.4"};
            if (!TextUtils.isEmpty(userId)) {
                whereClause += " and userid= ?";
                whereArgs = new String[]{whereArgs[0], whereArgs[1], whereArgs[2], userId};
            }

            database = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("created", System.currentTimeMillis());
            // With exDate zero or negative, expiredate is left out. An update keeps the old
            // expiry, while a new insert stores NULL, which getCache never returns. So putCache
            // with exDate 0 for a new key writes a row that cannot be read back.
            if (exDate > 0) {
                cv.put("expiredate", exDate);
            }
            cv.put("content", responseMsg);
            cv.put("type", WS_TYPE);
            cv.put("client_version", "7.9.4");
            long pidResultCount = database.update("offlineCache", cv,
                    whereClause, whereArgs);
            // Zero updated rows means no match. Only then are the identifying columns added,
            // because on the update path they already equal the where args.
            if (pidResultCount == 0) {
                cv.put("pid", pid);
                cv.put("key", Md5Util.md5(queryString));
                if (!TextUtils.isEmpty(userId)) {
                    cv.put("userid", userId);
                }

                long pidResultCount2 = database.insert("offlineCache", null, cv);
                if (pidResultCount2 > 0) {
                    LoggerTool.i("OffLineDataHelper", "insert cache data successful.  pid : " + pid + ", key:" + queryString);
                }
            } else {
                LoggerTool.i("OffLineDataHelper", "update cache data successful.  pid : " + pid + ", key:" + queryString);
            }
        } catch (Exception e) {
            LoggerTool.d("OffLineDataHelper", "update cache error ： " + e.getMessage());
        } finally {
            // The helper reopens the database on the next getReadableDatabase or
            // getWritableDatabase call, so later calls still work.
            if (database != null) {
                database.close();
            }
        }
    }

    public class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, dbName, null, 2);
            LoggerTool.d("OffLineDataHelper", "DataBaseHelper Initializing.");

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LoggerTool.d("OffLineDataHelper", "create table");
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS offlineCache (_id INTEGER PRIMARY KEY,content TEXT,created INTEGER,pid TEXT,expiredate INTEGER,userid TEXT,uid TEXT,key TEXT,client_version TEXT,type TEXT);");
            } catch (SQLException e) {
                LoggerTool.e("OffLineDataHelper", e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion == newVersion) {
                return;
            }
            if (oldVersion > newVersion) {//降级，删除所有表重新建立
                db.execSQL("DROP TABLE IF EXISTS offlineCache");
                onCreate(db);
                return;
            }
            LoggerTool.d("OffLineDataHelper", "Upgrading database from version " + oldVersion + " to " + newVersion);
            // i is compared before it is incremented, so upgradeStep gets each version from
            // oldVersion + 1 to newVersion. From 1 to 2, the test 1 < 2 holds, i becomes 2 and
            // upgradeStep(db, 2) runs once.
            for (int i = oldVersion; i++ < newVersion; ) {
                upgradeStep(db, i);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Routing downgrades here reaches the drop-and-recreate branch; SQLiteOpenHelper's
            // default onDowngrade would throw instead.
            onUpgrade(db, oldVersion, newVersion);
        }
    }


    private void upgradeStep(SQLiteDatabase db, int version) {

    }
}
