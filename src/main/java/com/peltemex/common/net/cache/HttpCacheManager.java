package com.peltemex.common.net.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.http.cache.CacheEntity;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.convert.Converter;

import okhttp3.Headers;

/**
 * Stored HTTP answers, kept in the "http_cache" database by cache key. The raw bytes are kept;
 * reading them back goes through the request's converter.
 */
public class HttpCacheManager extends SQLiteOpenHelper {

    private static final String TABLE = "cache";
    private static volatile HttpCacheManager instance;

    private HttpCacheManager(Context context) {
        super(context, "http_cache.db", null, 1);
    }

    public static HttpCacheManager getInstance() {
        if (instance == null) {
            synchronized (HttpCacheManager.class) {
                if (instance == null) {
                    instance = new HttpCacheManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, localExpire INTEGER,"
                + " head TEXT, data BLOB, version INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The entry under the request's cache key with its data rebuilt by the request's converter;
     * null when there is none.
     */
    public <T> CacheEntity<T> get(Request<T, ? extends Request> request) {
        String key = request.getCacheKey();
        if (key == null) {
            return null;
        }
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"localExpire", "head", "data", "version"},
                "key=?", new String[]{key}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Headers.Builder headers = new Headers.Builder();
            String head = cursor.getString(1);
            if (head != null) {
                for (String line : head.split("\n")) {
                    if (line.indexOf(':') > 0) {
                        headers.add(line);
                    }
                }
            }
            CacheEntity<T> entity = new CacheEntity<>(key, headers.build(), cursor.getBlob(2),
                    cursor.getLong(0), cursor.getInt(3));
            Converter<T> converter = request.getConverter();
            if (converter != null && entity.getBytes() != null) {
                entity.setData(converter.convertBytes(entity.getBytes()));
            }
            return entity;
        } finally {
            cursor.close();
        }
    }

    public void replace(String key, CacheEntity<?> entity) {
        if (key == null || entity == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("localExpire", entity.getLocalExpire());
        values.put("head", entity.getResponseHeaders() == null ? null : entity.getResponseHeaders().toString());
        values.put("data", entity.getBytes());
        values.put("version", entity.getClientVersion());
        getWritableDatabase().replace(TABLE, null, values);
    }

    public void remove(String key) {
        if (key != null) {
            getWritableDatabase().delete(TABLE, "key=?", new String[]{key});
        }
    }

    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
