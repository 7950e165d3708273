/*
 * Keeps one process-wide Room database, stored in the file dynamic.db, and exposes its message DAO
 * through it.
 */
package com.selvavik.database.dynamic;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class DynamicDatabase extends RoomDatabase {

    public abstract MessageDao messageDao();

    private static volatile DynamicDatabase instance = null;

    /**
     * 获取数据库实例
     */
    public static DynamicDatabase getInstance(Context context){

        if (instance == null){
            synchronized (DynamicDatabase.class){
                if (instance == null){
                    // The application context is stored so the cached instance holds no caller
                    // Activity; context arguments passed after the first build are ignored.
                    instance = Room
                            .databaseBuilder(context.getApplicationContext(),DynamicDatabase.class,"dynamic.db")
                            .build();
                }
            }
        }

        return instance;
    }
}
