package com.selvavik.app.http.ping;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the diagnoses of failed requests until the app is online again and reports them.
 */
public class HttpPingDataBase extends SQLiteOpenHelper {
    private static final String DB_NAME = "http_ping.db";
    private static final String TABLE = "ping_info";
    private static volatile HttpPingDataBase instance;
    private final PingDao pingDao = new PingDao();

    private HttpPingDataBase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static HttpPingDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpPingDataBase.class) {
                if (instance == null) {
                    instance = new HttpPingDataBase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, error TEXT, create_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public PingDao getPingDao() {
        return pingDao;
    }

    /** Reads and writes the stored diagnoses. */
    public class PingDao {
        public long insert(HttpPingInfo info) {
            ContentValues values = new ContentValues();
            values.put("error", info.getError());
            values.put("create_time", info.getCreateTime());
            long id = getWritableDatabase().insert(TABLE, null, values);
            info.setId(id);
            return id;
        }

        /** The newest diagnoses first, at most limit of them. */
        public List<HttpPingInfo> queryRecent(int limit) {
            List<HttpPingInfo> list = new ArrayList<>();
            Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "error", "create_time"},
                    null, null, null, null, "create_time DESC, id DESC", String.valueOf(limit));
            try {
                while (cursor.moveToNext()) {
                    HttpPingInfo info = new HttpPingInfo();
                    info.setId(cursor.getLong(0));
                    info.setError(cursor.getString(1));
                    info.setCreateTime(cursor.getLong(2));
                    list.add(info);
                }
            } finally {
                cursor.close();
            }
            return list;
        }

        public int deleteById(long id) {
            return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        }
    }
}
