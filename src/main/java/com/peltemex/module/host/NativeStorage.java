/*
 * Implements SharedPreferences on top of one SQLite table of key and text rows, with an in-memory
 * map as the live view. Construction starts a background thread that reads the table into the map,
 * and every read and edit() blocks in awaitLoaded until that finishes. An editor collects changes,
 * snapshot merges them into the map under monitor and counts a pending write, and dispatch runs
 * writeToDatabase either inline or on the shared StorageExecutor thread. Each write replaces the
 * whole table with the snapshot, and changed keys are then reported to registered listeners on the
 * main thread.
 */
package com.peltemex.module.host;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.base.DbMigration;
import com.peltemex.module.tool.log.LoggerTool;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class NativeStorage extends DbMigration implements SharedPreferences {
    private DatabaseHelper helper;
    private SQLiteDatabase database;
    private String dbName = "";
    /**
     * Live key/value view, null until the first load finishes; snapshot swaps in a copy while an
     * earlier write still holds the old map, so a background write never sees later edits.
     */
    private Map<String, Object> cache;
    /**
     * Counts snapshots whose write has not finished: incremented in snapshot, decremented in
     * dispatch after performWrite.
     */
    private int pendingWrites = 0;
    /**
     * Guarded by monitor; while false, awaitLoaded keeps waiting.
     */
    private boolean loaded = false;
    /**
     * Listeners are weak keys, so a listener that nothing else references drops out; PLACEHOLDER
     * is only a dummy value.
     */
    private final WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners =
		new WeakHashMap<OnSharedPreferenceChangeListener, Object>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object monitor = new Object();
    /**
     * Held around performWrite so an inline commit and an executor write of this instance never
     * run writeToDatabase at the same time.
     */
    private final Object writeMonitor = new Object();
    private static final Object PLACEHOLDER = new Object();

    private NativeStorage(String name) {
		// dbName must be set before openDatabase, because the DatabaseHelper constructor passes it
		// to SQLiteOpenHelper; for name "abc" the file is nativestorage_abc.db.
		dbName="nativestorage_"+name+".db";
		openDatabase();
	}

    @Override
    public boolean contains(String key) {
        synchronized (monitor) {
            awaitLoaded();
            return cache.containsKey(key);
        }
    }

    @Override
    public Editor edit() {
        synchronized (monitor) {
            awaitLoaded();
        }
        // The editor is built outside monitor; the wait only ensures cache exists before the
        // editor's changes are merged into it.
        return new EditorImpl();
    }

    @Override
    public Map<String, ?> getAll() {
        synchronized (monitor) {
            awaitLoaded();
            //noinspection unchecked
            return new HashMap<String, Object>(cache);
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        synchronized (monitor) {
            awaitLoaded();
            // Values reloaded from the table are text while values put since the load are boxed
            // objects, so each numeric getter parses toString(): a stored int 5 reloads as "5" and
            // parses back to 5, and Boolean.parseBoolean gives false for any text other than
            // "true" in any case.
            Boolean v=cache.get(key)==null?Boolean.valueOf(defValue):Boolean.parseBoolean(cache.get(key).toString());
            return v != null ? v : defValue;
        }
    }

    @Override
    public float getFloat(String key, float defValue) {
        synchronized (monitor) {
            awaitLoaded();
            Float v=cache.get(key)==null?Float.valueOf(defValue):Float.parseFloat(cache.get(key).toString());
            return v != null ? v : defValue;
        }
    }

    @Override
    public int getInt(String key, int defValue) {
        synchronized (monitor) {
            awaitLoaded();
            Integer v=cache.get(key)==null?Integer.valueOf(defValue):Integer.parseInt(cache.get(key).toString());
            return v != null ? v : defValue;
        }
    }
    @Override
    public long getLong(String key, long defValue) {
        synchronized (monitor) {
            awaitLoaded();
            Long v=cache.get(key)==null?Long.valueOf(defValue):Long.parseLong(cache.get(key).toString());
            return v != null ? v : defValue;
        }
    }

    @Nullable
	@Override
    public String getString(String key, @Nullable String defValue) {
        synchronized (monitor) {
            awaitLoaded();
            String v=(cache.get(key)==null?defValue:(String) cache.get(key));
            return v != null ? v : defValue;
        }
    }

	@Nullable
	@Override
	public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        synchronized (monitor) {
            awaitLoaded();
            // A set put since the load is still a Set, but after a reload it is JSON array text,
            // which toStringSet parses; a parse failure yields null and therefore defValues.
            Set<String> v=(cache.get(key)==null?defValues:(cache.get(key) instanceof String?toStringSet((String) cache.get(key)):(Set<String>) cache.get(key)));
            return v != null ? v : defValues;
        }
    }

	/**
	 * A set reloaded from the table is the JSON array text writeToDatabase stored; text that is not
	 * one gives null.
	 */
	private static Set<String> toStringSet(String text) {
		try {
			JSONArray array = new JSONArray(text);
			Set<String> set = new HashSet<String>();
			for (int i = 0; i < array.length(); i++) {
				set.add(array.getString(i));
			}
			return set;
		} catch (JSONException e) {
			return null;
		}
	}

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (monitor) {
            listeners.put(listener, PLACEHOLDER);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (monitor) {
            listeners.remove(listener);
        }
    }

    /**
     * Must be called while holding monitor: wait releases it so finishLoad can enter, and the loop
     * rechecks loaded after every wake. An interrupt is only logged and the wait goes on.
     */
    private void awaitLoaded() {
        while (!loaded) {
            try {
                monitor.wait();
            } catch (InterruptedException e) {
				LoggerTool.e(e.getMessage());
            }
        }
    }

	/**
	 * Reads every row into a key-to-text map. An empty table or any exception gives an empty map
	 * instead of null, and the cursor is closed in every case.
	 */
	private HashMap<String, Object> loadFromDatabase(){
        Cursor cursor = null;
        try {
			database = helper.getReadableDatabase();
            cursor = database.query(DatabaseHelper.NATIVESTORAGE_TABLE, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
				HashMap<String, Object> resultMap=new HashMap<>();
				while (cursor.moveToNext()) {
					resultMap.put(cursor.getString(cursor.getColumnIndex(DatabaseHelper.Key)), cursor.getString(cursor.getColumnIndex(DatabaseHelper.CONTENT)));
				}
				return resultMap;
			}
        } catch (Exception e) {
            LoggerTool.e(DatabaseHelper.TAG, "getLocalCacheInfo()： " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
		return new HashMap<>();
    }
    /**
     * Runs on the loader thread. The disk read happens outside monitor so the lock is not held
     * during I/O; only publishing cache, setting loaded and waking the waiters happen under it.
     */
    private void finishLoad() {
        synchronized (monitor) {
            if (loaded) {
                return;
            }
        }
        Map<String, Object> map = loadFromDatabase();
        synchronized (monitor) {
			loaded = true;
            if (map != null) {
				cache = map;
			} else {
				cache = new HashMap<String, Object>();
			}
			monitor.notifyAll();
		}
    }

	private void openDatabase(){
		if (helper == null) {
			helper = new DatabaseHelper(AppContext.getContext());
		}
		startLoading();
	}

    /**
     * loaded is reset before the thread starts so any read arriving in between blocks instead of
     * using a null cache.
     */
    private void startLoading() {
        synchronized (monitor) {
            loaded = false;
        }
        new Thread("NativeStorageDBHelper-load") {
            public void run() {
                finishLoad();
            }
        }.start();
    }

    public static NativeStorage open(String appKey){
    	return new NativeStorage(appKey);
	}
    /**
     * Releases the helper only; the in-memory cache is kept.
     */
    public void close(){
		if (helper != null) {
			helper.close();
		}
		helper = null;
	}

	/**
	 * Runs under the static writeLock, so writes from all instances are serialized, and inside one
	 * transaction, so a failure before setTransactionSuccessful leaves the previous rows. Failures
	 * are rethrown as RuntimeException for performWrite to turn into a false result.
	 */
	private void writeToDatabase(Map<String, Object> map) {
		boolean began = false;
    	 try {
			 writeLock.lock();
			 database = helper.getWritableDatabase();
			 database.beginTransaction();
			 // began makes sure endTransaction runs only when beginTransaction succeeded.
			 began = true;
			 // The map is the whole cache, so the table is rewritten from it and removed keys go too.
			 database.delete(DatabaseHelper.NATIVESTORAGE_TABLE, null, null);
			 if (map != null && !map.isEmpty()) {
				 for (Map.Entry<String, Object> tmpEntry :
						 map.entrySet()) {
					 final Object value = tmpEntry.getValue();
					 String key = tmpEntry.getKey();
					 ContentValues contentValues = new ContentValues();
					 // Every value is stored as text, a string set as a JSON array and anything else
					 // through String.valueOf, which is why reads must parse it back.
					 contentValues.put("content", value instanceof Set ? new JSONArray((Set<?>) value).toString() : String.valueOf(value));
					 contentValues.put("key", key);
					 // With the table just emptied and map keys unique, each key ends up with
					 // exactly one row.
					 long result = database.replace(DatabaseHelper.NATIVESTORAGE_TABLE, null, contentValues);
					 if (result > 0) {
						 LoggerTool.i(DatabaseHelper.TAG, dbName+"  insert cache data successful.  " + map.size());
					 }
				 }
			 }
			 database.setTransactionSuccessful();
		 } catch (Exception e) {
			 LoggerTool.e(DatabaseHelper.TAG, "getLocalCacheInfo()： " + e.getMessage());
			 throw new RuntimeException(e);
		 } finally {
			 if (began) {
				 database.endTransaction();
			 }
			 writeLock.unlock();
		 }
	 }

    /**
     * A failure is reported through the request rather than thrown, so the latch is always
     * released and a waiting commit or apply wakes.
     */
    private void performWrite(NativeStorage.WriteRequest request) {
        try {
			writeToDatabase(request.values);
			request.complete(true);
		} catch (Exception e) {
			LoggerTool.w("NativeStorageDBHelper", "write: Got exception:", e);
			request.complete(false);
		}
    }

    /**
     * postWriteRunnable is null only for commit. A commit that is the only pending write
     * (pendingWrites is 1 after its own snapshot) runs on the caller thread; otherwise it queues
     * behind earlier writes on the single executor thread, so writes land in snapshot order. apply
     * always queues.
     */
    private void dispatch(final NativeStorage.WriteRequest request, final Runnable postWriteRunnable) {
        final Runnable runWriteRunnable = new Runnable() {
            public void run() {
                synchronized (writeMonitor) {
                    performWrite(request);
                }
                synchronized (monitor) {
                    // Decremented only after the write, so later snapshots keep copying cache
                    // until this write no longer reads its map.
                    pendingWrites--;
                }
                if (postWriteRunnable != null) {
                    postWriteRunnable.run();
                }
            }
        };
		boolean isFromSyncCommit = (postWriteRunnable == null);
		if (isFromSyncCommit) {
            boolean wasEmpty = false;
            synchronized (monitor) {
                wasEmpty = (pendingWrites == 1);
            }
            if (wasEmpty) {
                runWriteRunnable.run();
                return;
            }
        }
        StorageExecutor.getExecutor().execute(runWriteRunnable);
    }

	/**
	 * Carries one snapshot to the writer: values is the map to persist, changedKeys and listeners
	 * are set only when listeners existed at snapshot time, and latch is released once by
	 * complete.
	 */
	private static class WriteRequest {

        public Map<String, Object> values;
        public List<String> changedKeys;
        public Set<OnSharedPreferenceChangeListener> listeners;
        public final CountDownLatch latch = new CountDownLatch(1);
        public volatile boolean success = false;

        public void complete(boolean status) {
            success = status;
            latch.countDown();
        }

    }

    /**
     * Static, so one lock is shared by every instance and database file.
     */
    static final Lock writeLock = new ReentrantLock();

    public class DatabaseHelper extends SQLiteOpenHelper {

        final static String NATIVESTORAGE_TABLE = "nativestorage";
        private final static String CONTENT = "content";
        private final static String Key = "key";
        private final static String TAG = "NativeStorageDBHelper";

        DatabaseHelper(Context context) {
            // Version 1; onUpgrade and onDowngrade run only when the file's stored version
            // differs.
            super(context, dbName, null, 1);
            LoggerTool.d(TAG, "DataBaseHelper Initializing.");
        }

        @Override
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
			try {
				LoggerTool.d(TAG, "create table");
				// Columns are an integer _id primary key plus content and key as TEXT; a SQL error
				// is only logged.
				sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + NATIVESTORAGE_TABLE + " (_id INTEGER PRIMARY KEY," + CONTENT + " TEXT," + Key + " TEXT);");
			} catch (SQLException e) {
				LoggerTool.e(TAG, e.getMessage());
			}
        }



        @Override
        public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion == newVersion) {
                return;
            }
            // A stored version higher than the new one drops the table and recreates it empty;
            // otherwise migrate runs once per step, so going from 1 to 3 runs versions 2 and 3.
            if (oldVersion > newVersion) {
				db.execSQL("DROP TABLE IF EXISTS " + NATIVESTORAGE_TABLE);
                onCreate(db);
            } else {
                LoggerTool.d(TAG, String.format("Upgrading database from version %s to %s", oldVersion, newVersion));
                for (int i = oldVersion + 1; i <= newVersion; i++) {
                    NativeStorage.this.migrate(db, i);
                }
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Passes oldVersion greater than newVersion to onUpgrade, which takes the
            // drop-and-recreate branch.
            onUpgrade(db, oldVersion, newVersion);
        }
    }
    /**
     * Has an empty body, so an upgrade step leaves the table unchanged.
     */
    private void migrate(SQLiteDatabase db, int version) {
		// no migration steps defined
	}
    private final class EditorImpl implements SharedPreferences.Editor {
        private final Object lock = new Object();

        /**
         * Pending changes for this editor; a value that is the editor itself, or null, marks a
         * removal.
         */
        private final Map<String, Object> modified = new HashMap<String, Object>();
		private boolean clear = false;
		@Override
        public Editor putString(String key, @Nullable String value) {
            synchronized (lock) {
                modified.put(key, value);
                return this;
            }
        }

		@Override
		public Editor putStringSet(String key, @Nullable Set<String> values) {
            synchronized (lock) {
                // The set is copied so later changes to the caller's set do not reach the cache.
                modified.put(key, (values == null) ? null : new HashSet<String>(values));
                return this;
            }
        }

		@Override
        public Editor putInt(String key, int value) {
            synchronized (lock) {
                modified.put(key, value);
                return this;
            }
        }

        @Override
        public Editor putLong(String key, long value) {
            synchronized (lock) {
				modified.put(key, value);
                return this;
            }
        }

        @Override
        public Editor putFloat(String key, float value) {
            synchronized (lock) {
                modified.put(key, value);
                return this;
            }
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            synchronized (lock) {
				modified.put(key, value);
                return this;
            }
        }

        @Override
        public Editor remove(String key) {
            synchronized (lock) {
                // The editor itself serves as the removal marker, an object that can never be a
                // real stored value.
                modified.put(key, this);
                return this;
            }
        }

        @Override
        public Editor clear() {
            synchronized (lock) {
                // clear is applied in snapshot before modified, so clear() followed by putInt("a",
                // 1) leaves only key a.
                clear = true;
                return this;
            }
        }


        /**
         * Merges this editor's changes into the live cache under monitor and builds the write
         * request. If an earlier write is still pending, cache is copied first so that write keeps
         * its own map. Only real changes are recorded as changed keys: removing a missing key or
         * putting an equal value is skipped, and clear adds no keys.
         */
        private NativeStorage.WriteRequest snapshot() {
            NativeStorage.WriteRequest wr = new NativeStorage.WriteRequest();
            synchronized (monitor) {
                if (pendingWrites > 0) {
                    cache = new HashMap<String, Object>(cache);
                }
                wr.values = cache;
                pendingWrites++;
                boolean hasListeners = listeners.size() > 0 ? true : false;
                if (hasListeners) {
                    wr.changedKeys = new ArrayList<String>();
                    wr.listeners = new HashSet<OnSharedPreferenceChangeListener>(listeners.keySet());
                }
                synchronized (lock) {
                    if (clear) {
                        if (!cache.isEmpty()) {
                            cache.clear();
                        }
                        clear = false;
                    }
                    for (Map.Entry<String, Object> e : modified.entrySet()) {
                        String k = e.getKey();
                        Object v = e.getValue();
						if (v == this || v == null) {
							if (!cache.containsKey(k)) {
								continue;
							}
							cache.remove(k);
						} else {
							if (cache.containsKey(k)) {
								Object existingValue = cache.get(k);
								if (existingValue != null && existingValue.equals(v)) {
									continue;
								}
							}
							cache.put(k, v);
                    }
                    if (hasListeners) {
                        wr.changedKeys.add(k);
                    }
                    }
                    // Emptied so the same editor can be reused for another batch.
                    modified.clear();
                }
            }
            return wr;
        }

        /**
         * Listeners run only on the main thread; from any other thread the call reposts itself
         * through mainHandler. Keys are reported in reverse order of change.
         */
        private void notifyListeners(final NativeStorage.WriteRequest wr) {
            if (wr.listeners == null || wr.changedKeys == null ||
                    wr.changedKeys.size() == 0) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                for (int i = wr.changedKeys.size() - 1; i >= 0; --i) {
                    String key = wr.changedKeys.get(i);
					for (OnSharedPreferenceChangeListener listener : wr.listeners) {
                        if (listener != null) {
                            listener.onSharedPreferenceChanged(NativeStorage.this, key);
                        }
                    }
                }
            } else {
                mainHandler.post(new Runnable() {
                    public void run() {
                        notifyListeners(wr);
                    }
                });
            }
        }

        @Override
        public void apply() {
            // cache already holds the changes after this, so reads see them before the disk write
            // finishes.
            final NativeStorage.WriteRequest wr = snapshot();

            final Runnable runWhenFinish = new Runnable() {
                public void run() {
                    try {
                        wr.latch.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            };
            // The waiter stays in StorageExecutor's task queue while the write is pending; after
            // the write it returns at once, since the latch is already released, and is removed.
            StorageExecutor.addTask(runWhenFinish);
            Runnable runPostWriteRunnable = new Runnable() {
                public void run() {
                    runWhenFinish.run();
                    StorageExecutor.removeTask(runWhenFinish);
                }
            };
            dispatch(wr, runPostWriteRunnable);
            // Listeners are notified immediately, without waiting for the write.
            notifyListeners(wr);
        }

        @Override
        public boolean commit() {
            final NativeStorage.WriteRequest wr = snapshot();
            // The null post-write runnable marks this as a commit for dispatch.
            dispatch(wr, null);

            try {
                wr.latch.await();
            } catch (InterruptedException e) {
                // On interrupt it returns false without notifying listeners, although the change
                // is already in cache and the write still goes ahead.
                return false;
            }
            notifyListeners(wr);
            return wr.success;
        }
    }
}
