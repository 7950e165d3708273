/*
 * Hand-written Room DAO for the TraceEntity table that inserts rows, reads the oldest rows in id
 * order, counts them, and deletes every row up to a given id. Reading a batch with queryEvents and
 * then calling deleteById with the largest id read removes that batch, as long as ids grow with
 * insertion. Insert and delete each run in their own transaction. Every query releases its cursor
 * and pooled query object in finally.
 */
package com.peltemex.module.statistics;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.peltemex.module.statistics.Entity.TraceEntity;

import java.util.ArrayList;
import java.util.List;

public class TraceDaoImpl implements TraceDao {
   private final RoomDatabase database;
   /**
    * Prepared insert that is reused across calls; bind positions 1 to 3 must follow the column
    * order in its query.
    */
   private final EntityInsertionAdapter<TraceEntity> insertAdapter;
   private final SharedSQLiteStatement deleteAdapter;

   public TraceDaoImpl(final RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<TraceEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, TraceEntity entity) {
            statement.bindLong(1, entity.getId());
            if(entity.getEventBlob() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getEventBlob());
            }

            statement.bindLong(3, entity.getCreateTime());
         }

         @Override
         public String createQuery() {
            // nullif turns the default id 0 into NULL, so a fresh entity is written without an
            // explicit id of 0. OR ABORT makes a constraint clash throw instead of replacing the
            // row.
            return "INSERT OR ABORT INTO `TraceEntity`(`id`,`eventBlob`,`createTime`) VALUES (nullif(?, 0),?,?)";
         }
      };
      this.deleteAdapter = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Removes every row whose id is at most the argument, not a single row: deleteById(50)
            // clears all rows with ids up to and including 50.
            return "DELETE from TraceEntity where id <= ?";
         }
      };
   }

   @Override
   public long insert(TraceEntity entity) {
      this.database.beginTransaction();

      long rowId;
      try {
         // Returns the new row's rowid. If the insert throws, setTransactionSuccessful is skipped
         // and endTransaction rolls the transaction back.
         rowId = this.insertAdapter.insertAndReturnId(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public int deleteById(long id) {
      // The shared statement is acquired before the transaction and released in finally, so later
      // calls can reuse it even after a failure.
      SupportSQLiteStatement statement = this.deleteAdapter.acquire();
      this.database.beginTransaction();

      int affected;
      try {
         statement.bindLong(1, id);
         affected = statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAdapter.release(statement);
      }

      return affected;
   }

   @Override
   public List<TraceEntity> queryEvents(int limit) {
      // Rows come oldest first by id. In SQLite a negative limit means no limit.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id,eventBlob,createTime FROM TraceEntity order by id asc LIMIT ?", 1);
      query.bindLong(1, limit);
      Cursor cursor = this.database.query(query);

      List<TraceEntity> result;
      try {
         int idIndex = cursor.getColumnIndexOrThrow("id");
         int eventBlobIndex = cursor.getColumnIndexOrThrow("eventBlob");
         int createTimeIndex = cursor.getColumnIndexOrThrow("createTime");
         // getCount sizes the list up front; an empty table yields an empty list, never null.
         ArrayList<TraceEntity> entities = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            TraceEntity entity = new TraceEntity();
            entity.setId(cursor.getLong(idIndex));
            entity.setEventBlob(cursor.getString(eventBlobIndex));
            entity.setCreateTime(cursor.getLong(createTimeIndex));
            entities.add(entity);
         }

         result = entities;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public int countEvents() {
      int count = 0;
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from TraceEntity", 0);
      Cursor cursor = this.database.query(query);

      try {
         // count(*) without grouping returns one row; if the cursor is empty anyway, the guard
         // keeps the result at 0.
         if(cursor.moveToFirst()) {
            count = cursor.getInt(0);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return count;
   }
}
