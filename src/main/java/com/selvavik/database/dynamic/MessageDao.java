/*
 * Declares the operations on the message table: a batch insert that returns row ids, a lookup and
 * a count by message id, and a delete of every row.
 */
package com.selvavik.database.dynamic;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;

import com.selvavik.httpdata.dynamicmessage.DynamicTripMessage;

import java.util.List;

@Dao
public interface MessageDao {

    @Insert
    List<Long> insertMessages(List<DynamicTripMessage> messages);

    DynamicTripMessage findById(String id);

    int deleteAll();

    int countById(String id);
}
