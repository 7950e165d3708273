/*
 * Keeps the app's local SQLite store of flight search history, nationality records and round-trip
 * day rules behind one shared helper. getDatebaseHelper builds a single instance whose constructor
 * opens one writable connection, held in db and used by every other method. Nationality and
 * round-trip rows are loaded in bulk by the batch methods, each inside one transaction, and read
 * back by the query methods as Nationality objects or plain values. History rows go through
 * insertOrUpdateHistory, which either inserts a new route pair with count 1 or raises the count of
 * an existing one. onCreate and onUpgrade define and rebuild the three tables.
 */
package com.hb.module.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.hb.module.core.entity.general.Nationality;
import com.hb.module.core.entity.general.RoundTrip;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.tool.db.SqlLogCursorFactory;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class FlightManagerDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    /**
     * File name under the app's database directory; the constructor's fallback path resolves the
     * same name through getDatabasePath.
     */
    private static final String DATABASE_NAME = "flight_db";

    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on
     * the next open, and onUpgrade keeps history and round-trip rows only for the exact step from
     * 73 to 74.
     */
    private static final int DATABASE_VIRSON = 74;

    /**
     * Created lazily by getDatebaseHelper and never reset, so the Context given on the first call
     * is the one used to locate the database file.
     */
    private static FlightManagerDatabaseHelper instance;

    /**
     * Connection opened once in the constructor and shared by every query and write below; the db
     * parameter of onCreate and onUpgrade is a separate argument that shadows this field.
     */
    private SQLiteDatabase db;

    // 搜索历史表名
    private static final String HISTORY_TABLENAME = "history";
    // 国家表名
    private static final String NATIONALITY_TABLENAME = "nationality";
    // 往返天数表名
    private static final String ROUNDTRIP_TABLENAME = "roundtrip";

    // ID
    private static final String ID = "_id";

    /**
     * History rows are identified by the pair depcode and arrcode; the name columns are stored
     * with them but never used in lookups.
     */
    private static final String HISTORY_DEP_CODE = "depcode";

    private static final String HISTORY_DEP_NAME = "depname";

    private static final String HISTORY_ARR_CODE = "arrcode";

    private static final String HISTORY_ARR_NAME = "arrname";

    /**
     * Stored as text, so increaseHistoryCount parses it before adding one.
     */
    private static final String HISTORY_COUNT = "count";

    /**
     * Key carried by the Nationality object, separate from the autoincrement _id;
     * deleteNationality and queryNationalityByNationalityId match on it.
     */
    private static final String NATIONALITY_ID = "nationality_id";

    private static final String NATIONALITY_NAME = "nationality_name";

    private static final String NATIONALITY_PINYIN = "nationality_pinyin";

    private static final String NATIONALITY_SIMPLE_PINYIN = "nationality_simple_pinyin";

    private static final String NATIONALITY_ENAME = "nationality_ename";

    /**
     * Rows whose value here is null or empty are left out of queryAllHotNationalities and
     * queryAllNationalities.
     */
    private static final String NATIONALITY_HOT = "nationality_hot";

    /**
     * Ordering key for every list query; as a text column it is compared as a string.
     */
    private static final String NATIONALITY_SORT = "nationality_sort";

    private static final String NATIONALITY_CODE = "nationality_code";

    private static final String NATIONALITY_CODE3 = "nationality_code3";

    /**
     * Lookup key for queryNationalityByPhoneCode and the value returned by getNationalityCode.
     */
    private static final String NATIONALITY_PHONE_CODE = "nationality_phonecode";

    /**
     * Flag tested against the string '1' by hasSendPhoneNationality and by the default filter of
     * the list queries.
     */
    private static final String NATIONALITY_SEND_PHONE = "nationality_sendphone";

    /**
     * Flag tested against '1' when the list queries are given type "login" or "order".
     */
    private static final String NATIONALITY_LOGIN_PHONE = "nationality_loginphone";

    /**
     * Matched exactly by the round-trip queries; batchInsertRoundTrip upper-cases it before
     * storing.
     */
    private static final String ROUNDTRIP_ORGDST = "roundtrip_orgdst";

    /**
     * Values '0' to '3' decide which of the four query arguments this row's orgdst is compared
     * with.
     */
    private static final String ROUNDTRIP_TYPE = "roundtrip_type";

    /**
     * The only integer column in the schema; a 0 here is treated as no value by queryRoundTripDay.
     */
    private static final String ROUNDTRIP_DAY = "roundtrip_day";

    private FlightManagerDatabaseHelper(Context context) {
        // The version given here decides whether onCreate or onUpgrade runs, and cursors from this
        // helper are built by SqlLogCursorFactory.
        super(context, DATABASE_NAME, new SqlLogCursorFactory(), DATABASE_VIRSON);
        try {
            // getWritableDatabase creates the file and runs onCreate, or runs onUpgrade when the
            // stored version is lower than DATABASE_VIRSON, before it returns.
            this.db = getWritableDatabase();
        } catch (Exception e) {
            LoggerTool.v(TAG, e.getMessage());
            SqlLogCursorFactory log = new SqlLogCursorFactory();
            String databaseFilePath = context.getDatabasePath(DATABASE_NAME)
                    .getPath();
            // This path opens the existing file directly and does not go through onCreate or
            // onUpgrade, so the tables must already exist; if this open also throws, the exception
            // leaves the constructor and no instance is stored.
            this.db = SQLiteDatabase.openDatabase(databaseFilePath, log, SQLiteDatabase.OPEN_READWRITE);
        }
        // Write-ahead logging needs API 11 (HONEYCOMB); it lets reads proceed alongside a write on
        // this shared connection.
        if (db != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            db.enableWriteAheadLogging();
        }
    }

    /**
     * The static synchronized modifier and the inner block both lock
     * FlightManagerDatabaseHelper.class, so the second null check runs under a lock already held;
     * the first call creates the instance and every later call returns it whatever context it
     * passes.
     */
    public static synchronized FlightManagerDatabaseHelper getDatebaseHelper(Context context) {
        if (instance == null) {
            synchronized (FlightManagerDatabaseHelper.class) {
                if (instance == null) {
                    instance = new FlightManagerDatabaseHelper(
                            context);
                }
            }
        }

        return instance;
    }

    /**
     * 批量插入国籍数据
     *
     * @param list
     * @return
     */
    public boolean batchInsertNationality(Collection<Nationality> list) {
        boolean result = false;
        try {
            // One transaction covers the whole loop: if any delete or insert throws,
            // endTransaction in finally rolls all of them back and the method returns false, and a
            // null collection fails at iterator() the same way.
            db.beginTransaction();
            Iterator<Nationality> iterators = list.iterator();
            while (iterators.hasNext()) {
                Nationality internationalTrip = iterators.next();
                //插入国籍表数据
                deleteNationality(internationalTrip);
                // Deleting by nationality_id before inserting makes that id act as a replace key,
                // so loading the same id twice leaves one row; null elements pass through both
                // calls untouched because each returns early on null.
                insertNationality(internationalTrip);
            }
            // Reached only after every element was written, which is what lets endTransaction
            // commit instead of rolling back.
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            LoggerTool.e("DatabaseHelper", "", e);
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public boolean batchInsertRoundTrip(Collection<RoundTrip> list) {
        boolean result = false;
        try {
            db.beginTransaction();

            // Emptying the table first makes its contents mirror the given collection; because the
            // delete sits inside the transaction, a later failure brings the old rows back.
            db.execSQL("DELETE FROM " + ROUNDTRIP_TABLENAME);

            Iterator<RoundTrip> iterators = list.iterator();
            while (iterators.hasNext()) {
                RoundTrip internationalTrip = iterators.next();
                if (internationalTrip != null) {
                    ContentValues cv = new ContentValues();
                    // Null or empty orgdst is stored as an empty string and anything else
                    // upper-cased, e.g. "pek" becomes "PEK", so the exact == comparisons in the
                    // round-trip queries match only upper-case arguments.
                    cv.put(ROUNDTRIP_ORGDST, !TextUtils.isEmpty(internationalTrip.getOrgdst()) ? internationalTrip.getOrgdst().toUpperCase() : "");
                    cv.put(ROUNDTRIP_TYPE, internationalTrip.getType());
                    cv.put(ROUNDTRIP_DAY, internationalTrip.getDay());
                    db.insert(ROUNDTRIP_TABLENAME, null, cv);
                }
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
        } finally {
            // The catch above swallows exceptions without logging, so the false return is the only
            // sign that the load was rolled back.
            db.endTransaction();
        }
        return result;
    }

    /**
     * Removes every row whose nationality_id equals the bean's id, not just one; a null bean is
     * ignored.
     */
    public void deleteNationality(Nationality bean) {
        if (bean == null) {
            return;
        }
        String whereClause = NATIONALITY_ID + " = ? ";
        String[] whereArgs = {bean.getId()};
        db.delete(NATIONALITY_TABLENAME, whereClause, whereArgs);
    }

    /**
     * Returns the phone code of the first row whose name contains the argument anywhere (LIKE
     * '%x%'); with no ORDER BY, which of several matches is used is whatever SQLite returns first.
     * Gives an empty string when nothing matches or any exception occurs, and a null argument is
     * concatenated as the text "null".
     */
    public String getNationalityCode(String nationality_name) {
        String code = "";
        Cursor cursor = null;
        try {
            String selection = NATIONALITY_NAME + " like ?";
            String[] selectionArgs = {"%" + nationality_name + "%"};
            cursor = db.query(NATIONALITY_TABLENAME,
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                code = cursor.getString(cursor.getColumnIndex(NATIONALITY_PHONE_CODE));
                cursor.close();
            } else {
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }

        return code;
    }

    /**
     * Counts rows whose sendphone flag is the string '1' and returns true only when there are at
     * least two; one flagged row gives false, three give true, and an empty result or an error
     * gives false.
     */
    public boolean hasSendPhoneNationality() {
        Cursor cursor = null;
        try {
            String selection = NATIONALITY_SEND_PHONE + " == '1' ";
            cursor = db.query(NATIONALITY_TABLENAME,
                    null,
                    selection,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.getCount() != 0) {
                boolean result = cursor.getCount() > 1;
                cursor.close();
                return result;
            } else {
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Adds one to the stored count of the dep/arr route and returns how many rows the update
     * changed, or 0 when the route has no row. The text count is parsed, incremented and written
     * back as a string, so "3" becomes "4"; if several rows share the pair, all of them get the
     * first row's count plus one.
     */
    public int increaseHistoryCount(String dep, String arr) {
        String whereClause = HISTORY_DEP_CODE + " =? and "
                + HISTORY_ARR_CODE + " =? ";
        String[] whereArgs = {dep, arr};
        Cursor cursor = db.query(HISTORY_TABLENAME, null, whereClause,
                whereArgs, null, null, null);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            // Column 5 is read by position, not by name; it is the count column only while the
            // history table keeps the order set in onCreate (_id, depcode, depname, arrcode,
            // arrname, count), so adding or reordering columns there changes what this reads.
            String preCount = cursor.getString(5);
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(HISTORY_COUNT, "" + (ParseUtils.parseInt(preCount) + 1));
            return db.update(HISTORY_TABLENAME, values, whereClause,
                    whereArgs);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }
    }

    /**
     * Adds a new route row starting at count "1" and returns the row id from
     * SQLiteDatabase.insert, which is -1 when the insert fails. It does not look for an existing
     * row, so two calls for one route create two rows; insertOrUpdateHistory is the path that
     * checks first.
     */
    public long insertHistory(String depCode, String depName, String arrCode,
                              String arrName) {
        LoggerTool.d(TAG, "METHOD BEGIN: insertHistory()");
        ContentValues values = new ContentValues();
        values.put(HISTORY_DEP_CODE, depCode);
        values.put(HISTORY_DEP_NAME, depName);
        values.put(HISTORY_ARR_CODE, arrCode);
        values.put(HISTORY_ARR_NAME, arrName);
        values.put(HISTORY_COUNT, "1");

        return db.insert(HISTORY_TABLENAME, null, values);
    }

    /**
     * Copies every Nationality field into its column and inserts one row without checking for an
     * existing nationality_id, which is why batchInsertNationality calls deleteNationality first;
     * the insert result is discarded.
     */
    public void insertNationality(Nationality internationalTrip) {
        if (internationalTrip == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(NATIONALITY_ID, internationalTrip.getId());
        values.put(NATIONALITY_NAME, internationalTrip.getN());
        values.put(NATIONALITY_PINYIN, internationalTrip.getP());
        values.put(NATIONALITY_SIMPLE_PINYIN, internationalTrip.getJ());
        values.put(NATIONALITY_ENAME, internationalTrip.getE());
        values.put(NATIONALITY_HOT, internationalTrip.getH());
        values.put(NATIONALITY_SORT, internationalTrip.getO());
        values.put(NATIONALITY_CODE, internationalTrip.getCod());
        values.put(NATIONALITY_CODE3, internationalTrip.getCod3());
        values.put(NATIONALITY_PHONE_CODE, internationalTrip.getPhonecode());
        values.put(NATIONALITY_SEND_PHONE, internationalTrip.getSendphone());
        values.put(NATIONALITY_LOGIN_PHONE, internationalTrip.getLoginphone());
        db.insert(NATIONALITY_TABLENAME, null, values);
    }

    /**
     * The return value depends on the branch: a new row id from insertHistory (e.g. 12) when the
     * route was absent, the updated-row count from increaseHistoryCount (normally 1) when present,
     * and -1 if an exception is thrown. The finally block closes only this method's cursor;
     * increaseHistoryCount runs its own second query for the same pair.
     */
    public long insertOrUpdateHistory(String depCode, String depName,
                                      String arrCode, String arrName) {
        Cursor cursor = null;
        try {
            String whereClause = HISTORY_DEP_CODE + " =? and "
                    + HISTORY_ARR_CODE + " =? ";
            String[] whereArgs = {depCode, arrCode};
            cursor = db.query(HISTORY_TABLENAME, null, whereClause, whereArgs,
                    null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                return insertHistory(depCode, depName, arrCode, arrName);
            } else {
                return increaseHistoryCount(depCode, arrCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Runs once, from getWritableDatabase, when the database has no tables yet; every column is
     * text except the _id keys and roundtrip_day, so counts, sort keys and flags are stored and
     * compared as strings.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LoggerTool.d(TAG, "onCreate");
        String strSQL = "CREATE TABLE "
                + HISTORY_TABLENAME
                + " ( " +
                ID + " integer primary key autoincrement, " +
                HISTORY_DEP_CODE + " text, " +
                HISTORY_DEP_NAME + " text, " +
                HISTORY_ARR_CODE + " text, " +
                HISTORY_ARR_NAME + " text, " +
                HISTORY_COUNT + " text )";
        db.execSQL(strSQL);
        String strSQLNationality = "CREATE TABLE "
                + NATIONALITY_TABLENAME
                + " ( " +
                ID + " integer primary key autoincrement, " +
                NATIONALITY_ID + " text, " +
                NATIONALITY_NAME + " text, " +
                NATIONALITY_PINYIN + " text, " +
                NATIONALITY_SIMPLE_PINYIN + " text, " +
                NATIONALITY_ENAME + " text, " +
                NATIONALITY_HOT + " text, " +
                NATIONALITY_SORT + " text, " +
                NATIONALITY_CODE + " text, " +
                NATIONALITY_CODE3 + " text, " +
                NATIONALITY_PHONE_CODE + " text, " +
                NATIONALITY_SEND_PHONE + " text, " +
                NATIONALITY_LOGIN_PHONE + " text )";
        db.execSQL(strSQLNationality);
        // roundtrip_day is read back with getInt in queryRoundTripDay, while roundtrip_type stays
        // text and is compared against quoted digits.
        String sql = "CREATE TABLE "
                + ROUNDTRIP_TABLENAME
                + " ( " +
                ID + " integer primary key autoincrement, " +
                ROUNDTRIP_ORGDST + " text, " +
                ROUNDTRIP_TYPE + " text, " +
                ROUNDTRIP_DAY + " int )";
        db.execSQL(sql);
    }

    /**
     * Only the exact step 73 to 74 is handled in place: it rebuilds the nationality table empty
     * and keeps history and round-trip rows. Any other pair, such as 72 to 74, drops all three
     * tables and calls onCreate, so saved history is lost and nationality and round-trip data must
     * be loaded again through the batch methods.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LoggerTool.v(TAG, "oldVersion:" + oldVersion + " newVewsion:"
                + newVersion);
        if (oldVersion == 73 && newVersion == 74) {
            LoggerTool.v(TAG, "update 7.1 database");
            db.execSQL("DROP TABLE IF EXISTS " + NATIONALITY_TABLENAME);
            // This definition must stay identical to the nationality table in onCreate, or
            // upgraded and fresh installs end up with different columns.
            String strSQLNationality = "CREATE TABLE "
                    + NATIONALITY_TABLENAME
                    + " ( " +
                    ID + " integer primary key autoincrement, " +
                    NATIONALITY_ID + " text, " +
                    NATIONALITY_NAME + " text, " +
                    NATIONALITY_PINYIN + " text, " +
                    NATIONALITY_SIMPLE_PINYIN + " text, " +
                    NATIONALITY_ENAME + " text, " +
                    NATIONALITY_HOT + " text, " +
                    NATIONALITY_SORT + " text, " +
                    NATIONALITY_CODE + " text, " +
                    NATIONALITY_CODE3 + " text, " +
                    NATIONALITY_PHONE_CODE + " text, " +
                    NATIONALITY_SEND_PHONE + " text, " +
                    NATIONALITY_LOGIN_PHONE + " text )";
            db.execSQL(strSQLNationality);
        } else {
            LoggerTool.v(TAG, "update database");
            db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLENAME);
            db.execSQL("DROP TABLE IF EXISTS " + NATIONALITY_TABLENAME);
            db.execSQL("DROP TABLE IF EXISTS " + ROUNDTRIP_TABLENAME);
            this.onCreate(db);
        }
    }

    /**
     * Returns nationalities with a non-empty hot value, filtered by a flag chosen by type and
     * ordered by nationality_sort. Since that column is text, the order is by string, so "10"
     * sorts before "9"; an empty list means no match or an exception.
     */
    public List<Nationality> queryAllHotNationalities(String type) {

        List<Nationality> internationalTrips = new ArrayList<Nationality>();

        Cursor tempCursor = null;

        try {
            // Default filter for any type other than "login" and "order", null included: rows
            // whose sendphone is '1'.
            String tempPhoneType = NATIONALITY_SEND_PHONE + " == '1' ";

            if (TextUtils.equals("login", type)) {
                tempPhoneType = NATIONALITY_LOGIN_PHONE + " == '1' ";
            } else if (TextUtils.equals("order", type)) {
                // For "order" the flag test also accepts the code CN, written in both of the cases
                // shown.
                tempPhoneType = NATIONALITY_LOGIN_PHONE + " == '1' or " + NATIONALITY_CODE + " == 'CN' or " + NATIONALITY_CODE + " == 'cn' ";
            }

            String selection = NATIONALITY_HOT + " is not null " + "and " + NATIONALITY_HOT + " != '' and " + tempPhoneType;

            tempCursor = db.query(NATIONALITY_TABLENAME, null, selection, null, null, null, NATIONALITY_SORT + " asc");

            if (tempCursor == null || tempCursor.getCount() == 0) {
                if (null != tempCursor) {
                    tempCursor.close();
                }
            } else {
                // Each row is rebuilt with the same column-to-setter pairing that
                // insertNationality uses in the other direction; keeping the two in step is what
                // lets a stored Nationality come back with the same fields.
                while (tempCursor.moveToNext()) {
                    Nationality internationalTrip = new Nationality();
                    internationalTrip.setId(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ID)));
                    internationalTrip.setN(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_NAME)));
                    internationalTrip.setP(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PINYIN)));
                    internationalTrip.setJ(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SIMPLE_PINYIN)));
                    internationalTrip.setE(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ENAME)));
                    internationalTrip.setH(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_HOT)));
                    internationalTrip.setO(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SORT)));
                    internationalTrip.setCod(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE)));
                    internationalTrip.setCod3(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE3)));
                    internationalTrip.setPhonecode(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PHONE_CODE)));
                    internationalTrip.setSendphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SEND_PHONE)));
                    internationalTrip.setLoginphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_LOGIN_PHONE)));
                    internationalTrips.add(internationalTrip);
                }
                tempCursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return internationalTrips;
    }

    /**
     * Same hot filter and text ordering as queryAllHotNationalities but with no phone flag test,
     * so every hot row is returned.
     */
    public List<Nationality> queryAllNationalities() {

        List<Nationality> internationalTrips = new ArrayList<Nationality>();

        Cursor tempCursor = null;
        try {

            String selection = NATIONALITY_HOT + " is not null " + "and " + NATIONALITY_HOT + " != '' ";

            tempCursor = db.query(NATIONALITY_TABLENAME, null, selection, null, null, null, NATIONALITY_SORT + " asc");

            if (tempCursor == null || tempCursor.getCount() == 0) {
                if (null != tempCursor) {
                    tempCursor.close();
                }
            } else {
                while (tempCursor.moveToNext()) {
                    Nationality internationalTrip = new Nationality();

                    internationalTrip.setId(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ID)));
                    internationalTrip.setN(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_NAME)));
                    internationalTrip.setP(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PINYIN)));
                    internationalTrip.setJ(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SIMPLE_PINYIN)));
                    internationalTrip.setE(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ENAME)));
                    internationalTrip.setH(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_HOT)));
                    internationalTrip.setO(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SORT)));
                    internationalTrip.setCod(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE)));
                    internationalTrip.setCod3(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE3)));
                    internationalTrip.setPhonecode(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PHONE_CODE)));
                    internationalTrip.setSendphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SEND_PHONE)));
                    internationalTrip.setLoginphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_LOGIN_PHONE)));

                    internationalTrips.add(internationalTrip);
                }
                tempCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return internationalTrips;
    }

    /**
     * Unlike the hot queries this one applies no hot filter; type picks the flag test as in
     * queryAllHotNationalities, and "ps" returns every row in the table.
     */
    public List<Nationality> queryAllNationalityList(String type) {

        List<Nationality> internationalTrips = new ArrayList<Nationality>();

        Cursor tempCursor = null;
        try {

            String tempPhoneType = NATIONALITY_SEND_PHONE + " == '1' ";

            if (TextUtils.equals("login", type)) {
                tempPhoneType = NATIONALITY_LOGIN_PHONE + " == '1' ";
            } else if (TextUtils.equals("order", type)) {
                tempPhoneType = NATIONALITY_LOGIN_PHONE + " == '1' or " + NATIONALITY_CODE + " == 'CN' or " + NATIONALITY_CODE + " == 'cn' ";
            } else if (TextUtils.equals("ps", type)) {
                // A null selection makes query omit the WHERE clause entirely.
                tempPhoneType = null;
            }

            tempCursor = db.query(NATIONALITY_TABLENAME, null, tempPhoneType, null, null, null, NATIONALITY_SORT + " asc");

            if (tempCursor == null || tempCursor.getCount() == 0) {
                if (null != tempCursor) {
                    tempCursor.close();
                }
            } else {
                while (tempCursor.moveToNext()) {

                    Nationality internationalTrip = new Nationality();

                    internationalTrip.setId(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ID)));
                    internationalTrip.setN(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_NAME)));
                    internationalTrip.setP(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PINYIN)));
                    internationalTrip.setJ(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SIMPLE_PINYIN)));
                    internationalTrip.setE(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ENAME)));
                    internationalTrip.setH(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_HOT)));
                    internationalTrip.setO(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SORT)));
                    internationalTrip.setCod(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE)));
                    internationalTrip.setCod3(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE3)));
                    internationalTrip.setPhonecode(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PHONE_CODE)));
                    internationalTrip.setSendphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SEND_PHONE)));
                    internationalTrip.setLoginphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_LOGIN_PHONE)));

                    internationalTrips.add(internationalTrip);
                }
                tempCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return internationalTrips;
    }

    /**
     * Searches by a typed string. A condition made only of ASCII letters, digits, underscores and
     * spaces is matched as a prefix of pinyin, short pinyin or English name, so "ch" gives LIKE
     * 'ch%' on those three columns; a condition with any other character, such as a CJK character,
     * is matched as a substring of the name.
     */
    public List<Nationality> queryNationalityByCondition(String condition) {

        List<Nationality> internationalTrips = new ArrayList<Nationality>();

        Cursor tempCursor = null;
        try {

            String selection = "";

            String[] selectionArgs = null;

            if (!TextUtils.isEmpty(condition)) {

                // matches() must cover the whole string, so a single character outside this class
                // switches to the name search.
                if (condition.matches("^[a-zA-Z_0-9 ]*")) {
                    selection += NATIONALITY_PINYIN + " like ? or " + NATIONALITY_SIMPLE_PINYIN + " like ? or " + NATIONALITY_ENAME + " like ? ";
                    selectionArgs = new String[]{condition + "%", condition + "%", condition + "%"};
                } else {
                    selection += NATIONALITY_NAME + " like ? ";
                    selectionArgs = new String[]{"%" + condition + "%"};
                }

            }

            // For a null or empty condition the selection stays empty and the args null, so no
            // WHERE is added and the whole table comes back in sort order.
            tempCursor = db.query(NATIONALITY_TABLENAME, null, selection, selectionArgs, null, null, NATIONALITY_SORT + " asc ");

            if (tempCursor == null || tempCursor.getCount() == 0) {
                if (null != tempCursor) {
                    tempCursor.close();
                }
            } else {
                while (tempCursor.moveToNext()) {

                    Nationality internationalTrip = new Nationality();

                    internationalTrip.setId(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ID)));
                    internationalTrip.setN(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_NAME)));
                    internationalTrip.setP(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PINYIN)));
                    internationalTrip.setJ(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SIMPLE_PINYIN)));
                    internationalTrip.setE(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ENAME)));
                    internationalTrip.setH(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_HOT)));
                    internationalTrip.setO(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SORT)));
                    internationalTrip.setCod(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE)));
                    internationalTrip.setCod3(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE3)));
                    internationalTrip.setPhonecode(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PHONE_CODE)));
                    internationalTrip.setSendphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SEND_PHONE)));
                    internationalTrip.setLoginphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_LOGIN_PHONE)));

                    internationalTrips.add(internationalTrip);
                }
                tempCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return internationalTrips;
    }

    /**
     * 通过国籍ID检索国籍
     *
     * @param id 国籍ID
     * @return - 国籍
     */
    public Nationality queryNationalityByNationalityId(String id) {

        // Never returns null: an empty id, no matching row or an exception all yield this blank
        // Nationality, so callers detect "not found" by checking its fields.
        Nationality internationalTrip = new Nationality();

        if (TextUtils.isEmpty(id)) {
            return internationalTrip;
        }

        Cursor tempCursor = null;
        try {

            String selection = NATIONALITY_ID + " = ?";

            String[] selectionArgs = {id};

            tempCursor = db.query(NATIONALITY_TABLENAME, null, selection, selectionArgs, null, null, null);

            if (tempCursor == null || tempCursor.getCount() == 0) {
                if (null != tempCursor) {
                    tempCursor.close();
                }
            } else {
                // Only the first matching row is read; extra rows with the same nationality_id are
                // ignored.
                if (tempCursor.moveToFirst()) {

                    internationalTrip.setId(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ID)));
                    internationalTrip.setN(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_NAME)));
                    internationalTrip.setP(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PINYIN)));
                    internationalTrip.setJ(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SIMPLE_PINYIN)));
                    internationalTrip.setE(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ENAME)));
                    internationalTrip.setH(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_HOT)));
                    internationalTrip.setO(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SORT)));
                    internationalTrip.setCod(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE)));
                    internationalTrip.setCod3(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE3)));
                    internationalTrip.setPhonecode(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PHONE_CODE)));
                    internationalTrip.setSendphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SEND_PHONE)));
                    internationalTrip.setLoginphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_LOGIN_PHONE)));

                }
                tempCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return internationalTrip;
    }

    /**
     * 通过国家号检索国籍
     *
     * @param phoneCode 国家号
     * @return - 国籍
     */
    public Nationality queryNationalityByPhoneCode(String phoneCode) {

        // Starts as null and stays null when nothing matches or the query fails, unlike
        // queryNationalityByNationalityId, which returns an empty object; callers must null-check.
        Nationality internationalTrip = null;

        Cursor tempCursor = null;
        try {

            String selection = NATIONALITY_PHONE_CODE + " = ?";

            String[] selectionArgs = {phoneCode};

            tempCursor = db.query(NATIONALITY_TABLENAME, null, selection, selectionArgs, null, null, null);

            if (tempCursor == null || tempCursor.getCount() == 0) {
                if (null != tempCursor) {
                    tempCursor.close();
                }
            } else {
                // Several nationalities can share a phone code; only the first row returned, in no
                // set order, is used.
                if (tempCursor.moveToFirst()) {

                    internationalTrip = new Nationality();

                    internationalTrip.setId(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ID)));
                    internationalTrip.setN(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_NAME)));
                    internationalTrip.setP(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PINYIN)));
                    internationalTrip.setJ(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SIMPLE_PINYIN)));
                    internationalTrip.setE(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_ENAME)));
                    internationalTrip.setH(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_HOT)));
                    internationalTrip.setO(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SORT)));
                    internationalTrip.setCod(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE)));
                    internationalTrip.setCod3(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_CODE3)));
                    internationalTrip.setPhonecode(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_PHONE_CODE)));
                    internationalTrip.setSendphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_SEND_PHONE)));
                    internationalTrip.setLoginphone(tempCursor.getString(tempCursor.getColumnIndex(NATIONALITY_LOGIN_PHONE)));

                }
                tempCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return internationalTrip;
    }

    /**
     * Looks up a day count from four keys, each tied to a fixed type: oneOrg with '0', oneDst with
     * '1', sixOrg with '2' and sixDst with '3'. The day of the first matching row is taken; with
     * no ORDER BY, which of several matches wins is not fixed by the query.
     */
    public int queryRoundTripDay(String oneOrg, String oneDst, String sixOrg, String sixDst) {

        int roundTripDay = 0;

        try {

            String selection = "(" + ROUNDTRIP_ORGDST + " == ? and " + ROUNDTRIP_TYPE + " == '0') " +
                    "or (" + ROUNDTRIP_ORGDST + " == ? and " + ROUNDTRIP_TYPE + " == '1') " +
                    "or (" + ROUNDTRIP_ORGDST + " == ? and " + ROUNDTRIP_TYPE + " == '2') " +
                    "or (" + ROUNDTRIP_ORGDST + " == ? and " + ROUNDTRIP_TYPE + " == '3')";

            String[] selectionArgs = {oneOrg, oneDst, sixOrg, sixDst};

            Cursor pCur = db.query(ROUNDTRIP_TABLENAME, null, selection, selectionArgs, null, null, null);

            if (pCur != null && pCur.getCount() > 0) {
                pCur.moveToFirst();
                roundTripDay = pCur.getInt(pCur.getColumnIndex(ROUNDTRIP_DAY));
            }
            if (pCur != null) {
                pCur.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // No match and a stored 0 both fall back to 7: no rows gives 7, a row with day 14 gives
        // 14, a row with day 0 gives 7.
        return roundTripDay == 0 ? 7 : roundTripDay;
    }

    /**
     * Runs the same four-key selection as queryRoundTripDay and reports only whether any row
     * matched; an exception also yields false, so false does not tell an empty table from a failed
     * query.
     */
    public boolean queryRoundTripOrgDst(String oneOrg, String oneDst, String sixOrg, String sixDst) {

        Cursor pCur = null;

        try {

            String selection = "(" + ROUNDTRIP_ORGDST + " == ? and " + ROUNDTRIP_TYPE + " == '0') " +
                    "or (" + ROUNDTRIP_ORGDST + " == ? and " + ROUNDTRIP_TYPE + " == '1') " +
                    "or (" + ROUNDTRIP_ORGDST + " == ? and " + ROUNDTRIP_TYPE + " == '2') " +
                    "or (" + ROUNDTRIP_ORGDST + " == ? and " + ROUNDTRIP_TYPE + " == '3')";

            String[] selectionArgs = {oneOrg, oneDst, sixOrg, sixDst};

            pCur = db.query(ROUNDTRIP_TABLENAME, null, selection, selectionArgs, null, null, null);

            if (pCur != null) {
                boolean hasResult = pCur.getCount() > 0;
                pCur.close();
                return hasResult;
            }

        } catch (Exception e) {
        }

        return false;
    }
}
