/*
 * Room database exposing one DAO for trace records and kept as one shared instance per process,
 * built lazily by getInstance.
 */
package com.peltemex.module.tool.db;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.peltemex.module.statistics.TraceDao;

public abstract class TraceDatabase extends RoomDatabase
{

    public abstract TraceDao traceDao();

    private static TraceDatabase instance;

    private static final Object lock = new Object();

    public static TraceDatabase getInstance(Context context, String name)
    {
        // Check and build share one lock, so concurrent first calls create a single database; the
        // name from the first call is used and names passed later are ignored.
        synchronized (lock)
        {
            if (null == instance)
            {
                // The application context is passed so the shared database does not keep an
                // Activity or another short-lived context alive.
                instance = Room.databaseBuilder(context.getApplicationContext(),
                               TraceDatabase.class,
                               name)
                            .build();
            }
            return instance;
        }
    }

}
