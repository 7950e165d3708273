/*
 * Declares the Room database that holds SearchCity rows, gives the process one shared instance,
 * and records a chosen city in the background. getInstance builds the database at most once under
 * a lock and adds the version 1 to 2 migration. updateHistory stamps the city with the current
 * time, tries an update by code, and falls back to an insert when no row matched.
 */
package com.selvavik.app.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.SearchCity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public abstract class SearchCityDatabase extends RoomDatabase {

    /**
     * Room supplies the body; SearchCityDatabase_Impl returns one cached SearchCityDaoImpl.
     */
    public abstract SearchCityDao getSearchCityDao();

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance published
     * by another thread.
     */
    private static volatile SearchCityDatabase instance;
    private static final Object LOCK = new Object();

    /*****
     * 检索记录表增加 whConfgCity 字段
     *****/
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows get NULL in the new nullable column, which matches the nullable
            // whConfgCity that schema validation expects after migrating.
            database.execSQL("ALTER TABLE SearchCity "
                    + " ADD COLUMN whConfgCity TEXT");
        }
    };

    public static SearchCityDatabase getInstance() {
        if (null == instance) {
            synchronized (LOCK) {

                // Checked again under the lock so that two threads racing past the first check
                // build only one database.
                if (null == instance) {
                    RoomDatabase.Builder<SearchCityDatabase> builder = Room.databaseBuilder(
                            AppContext.getContext(),
                            SearchCityDatabase.class, "searchcity.db");
                    builder.addMigrations(MIGRATION_1_2);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the write runs later on an RxJava io thread.
     */
    public void updateHistory(final SearchCity city) {
        Observable.create(
                new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(
                            ObservableEmitter<Object> emitter) throws Exception {
                        try {
                            // A null or empty code is skipped, because both the update and the
                            // list queries key on code.
                            if (TextUtils.isEmpty(city.getCode())) {
                                return;
                            }
                            city.setLastSelectedTime(System.currentTimeMillis());
                            // Update first. A count of 0 means no row has this code yet, so the
                            // city is inserted instead.
                            int code = getInstance().getSearchCityDao().updateCity(city);
                            if (code == 0) {
                                getInstance().getSearchCityDao().insertCity(city);
                            }
                            if (code > 0)
                                LoggerTool.d("update history success.");
                        } catch (Exception e) {
                            // Any failure, such as an insert hitting an existing code, is logged
                            // and dropped, so the caller gets no error signal.
                            LoggerTool.e("SearchCityDatabase", e.getMessage());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
