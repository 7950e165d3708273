/*
 * Keeps a process-wide SQLite table of launch-ad close records, one row per ad id, holding a
 * duration stored in milliseconds, a click time and a creation time. getInstance builds the helper
 * once from the application context. The constructor opens the writable database eagerly, so every
 * public method uses the same connection. Callers insert a row, read it back or update its
 * duration and click time by ad id, and purge rows older than 90 days.
 */
package com.hb.module.core.launchad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.tool.db.SqlLogCursorFactory;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * 开屏广告点击过关闭按钮的广告id的列表
 */
public class AdCloseDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    private AdCloseDbHelper(Context context) {
        super(context, "db_ad", new SqlLogCursorFactory(), 1);
        try {
            database = getWritableDatabase();
        } catch (Exception e) {
            LoggerTool.v("AdDB", e.getMessage());
            SqlLogCursorFactory factory = new SqlLogCursorFactory();
            // If the helper cannot open the database, the file is opened directly read-write; this
            // path does not run onCreate, so it relies on the table already existing.
            database = SQLiteDatabase.openDatabase(context.getDatabasePath("db_ad").getPath(), factory,
                    SQLiteDatabase.OPEN_READWRITE);
        }
        if (null != database) {
            // Write-ahead logging lets reads on other threads run alongside a write.
            database.enableWriteAheadLogging();
        }
    }

    private static volatile AdCloseDbHelper instance = null;

    /**
     * Double-checked locking on the volatile field creates the single helper at most once, even
     * when several threads call this at the same time.
     */
    public static AdCloseDbHelper getInstance() {
        if (instance == null) {
            synchronized (AdCloseDbHelper.class) {
                if (instance == null) {
                    instance = new AdCloseDbHelper(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * 创建点击关闭广告表
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        String SQL_CREATE = "CREATE TABLE adclosebtn ( _id integer primary key autoincrement, adid text, adtime text, adclicktime text, adcreatetime text )";
        database.execSQL(SQL_CREATE);
        database.execSQL("CREATE INDEX idx1" + " ON " + "adclosebtn" + "(adid)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS adclosebtn");
    }

    /**
     * 插入一条广告关闭数据
     *
     * @param adid    广告id
     * @param adtime  时长（分钟），存储时换算为毫秒
     * @return 新行id，失败为-1
     */
    public long insertCloseRecord(String adid, String adtime) {
        // Null or empty inputs become empty strings; duplicate ad ids are not rejected, so each
        // call adds a new row.
        if(TextUtils.isEmpty(adid)){
            adid = "";
        }
        if(TextUtils.isEmpty(adtime)){
            adtime = "";
        }
        ContentValues values = new ContentValues();
        values.put("adid", adid);
        // Minutes become milliseconds here: "5" is stored as "300000".
        adtime = toMillisString(adtime);
        values.put("adtime", adtime);
        values.put("adclicktime", "");
        // The creation time is the value deleteExpiredRecords passes to SQLite datetime() when
        // purging old rows.
        values.put("adcreatetime", DateUtils.CurrentDate.currentDateTime());
        return database.insert("adclosebtn", null, values);
    }

    private String toMillisString(String adtime) {
        return String.valueOf(ParseUtils.parseLong(adtime) * 60L * 1000L);
    }

    /**
     * 查询一条广告关闭数据
     *
     * @param bizid 广告id
     * @return {adid, adclicktime, adtime}，未找到时为默认值
     */
    public String[] queryCloseRecord(String bizid) {
        // Defaults returned when no row matches: empty id, empty click time and duration "0".
        String adid = "";
        String clicktime = "";
        String adtime = "0";
        String[] result = {adid, clicktime, adtime};

        // With duplicate ad ids, limit 0,1 returns only one matching row, in no guaranteed order.
        String sql = "select * from adclosebtn where adid=? limit 0,1";
        // String.valueOf turns a null id into the text "null", so the query never receives a null
        // argument.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(bizid)});

        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return result;
        }

        cursor.moveToFirst();
        int iid = cursor.getColumnIndex("adid");
        result[0] = cursor.getString(iid);

        int iclick = cursor.getColumnIndex("adclicktime");
        result[1] = cursor.getString(iclick);

        int iadtime = cursor.getColumnIndex("adtime");
        result[2] = cursor.getString(iadtime);

        cursor.close();
        return result;
    }


    /**
     * 删除过期数据（90天前）
     */
    public void deleteExpiredRecords() {
        // The delete runs inside a transaction marked successful, so endTransaction commits it.
        // Rows whose adcreatetime SQLite's datetime() cannot parse give NULL, do not compare as
        // less, and are kept.
        database.beginTransaction();
        database.delete("adclosebtn", "datetime(adcreatetime) < datetime('now','localtime','-90 days')", null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 更新一条广告关闭数据
     *
     * @param adid    广告id
     * @param adtime  时长（分钟），存储时换算为毫秒
     * @param adclick 广告点击时间
     * @return 更新的行数
     */
    public int updateCloseRecord(String adid, String adtime, String adclick) {
        // Only a null or empty duration is normalized, and the duration is always rewritten in
        // milliseconds. The click time changes only when a non-empty value is given, so an earlier
        // click time is otherwise kept.
        if(TextUtils.isEmpty(adtime)){
            adtime = "";
        }
        String table = "adclosebtn";
        String whereClause = "adid =?";
        String[] whereArgs = {adid};
        ContentValues values = new ContentValues();
        adtime = toMillisString(adtime);
        values.put("adtime", adtime);
        if (!TextUtils.isEmpty(adclick)) {
            values.put("adclicktime", adclick);
        }
        // Every row with this ad id is updated; the result is 0 when none exists, and no row is
        // inserted in that case.
        return database.update(table, values, whereClause, whereArgs);
    }

}
