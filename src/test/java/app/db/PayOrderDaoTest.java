package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayOrderDaoTest {

    @Test
    public void versionOneDatabaseGainsExpiryColumnsAndIsCleared() {
        Application app = RuntimeEnvironment.getApplication();
        // A version 1 card table, written before expiry month and year were kept.
        app.getDatabasePath("paydb.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("paydb.db"), null);
        old.execSQL("CREATE TABLE bankcard (_id INTEGER PRIMARY KEY, verifycode TEXT, sequence INTEGER, createdate TEXT)");
        old.execSQL("INSERT INTO bankcard (verifycode, sequence) VALUES (?, ?)", new Object[]{"123", 1});
        old.setVersion(1);
        old.close();

        new PayOrderDao(app).clearBankCards();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("paydb.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(2, db.getVersion());
            Cursor c = db.query("bankcard", null, null, null, null, null, null);
            try {
                assertTrue(c.getColumnIndex("expiremonth") >= 0);
                assertTrue(c.getColumnIndex("expireyear") >= 0);
                assertEquals(0, c.getCount());
            } finally {
                c.close();
            }
        } finally {
            db.close();
        }
    }
}
