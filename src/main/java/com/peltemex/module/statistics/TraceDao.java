/*
 * Room access to stored event rows: saveEvent inserts and counts them, batch loading reads up to a
 * limit, and uploads delete them by id.
 */
package com.peltemex.module.statistics;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;

import com.peltemex.module.statistics.Entity.TraceEntity;

import java.util.List;

@Dao
public interface TraceDao {//dao是data access object的缩写，可以通过dao中的接口对数据库进行访问

    @Insert
    long insert(TraceEntity trace);

    List<TraceEntity> queryEvents(int limit );

    //删除数据 ID
    int deleteById(long maxId);

    int countEvents();

}
