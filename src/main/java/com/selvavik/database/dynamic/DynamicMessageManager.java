/*
 * Wraps the message DAO in a process-wide singleton so callers can save trip messages, find or
 * count them by message id, and clear the table. Methods marked WorkerThread call the DAO directly
 * and block the caller, while clearAll passes its delete to RxHelper.runAction.
 */
package com.selvavik.database.dynamic;

import android.support.annotation.WorkerThread;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.rx.RxHelper;
import com.selvavik.httpdata.dynamicmessage.DynamicTripMessage;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;

public class DynamicMessageManager {

    private MessageDao messageDao;
    private static volatile DynamicMessageManager instance;

    private DynamicMessageManager(){
        // Opens or reuses the shared database with the application-wide context, so the first
        // getInstance call fixes the DAO for the whole process.
        messageDao = DynamicDatabase.getInstance(AppContext.getContext()).messageDao();
    }


    public static DynamicMessageManager getInstance(){
        if (instance == null){
            synchronized(DynamicMessageManager.class){
                if (instance == null){
                    instance = new DynamicMessageManager();
                }
            }
        }

        return instance;
    }

    @WorkerThread
    public void saveMessages(List<DynamicTripMessage> messages){
        messageDao.insertMessages(messages);
    }


    @WorkerThread
    public boolean hasMessage(String postId){
        // True when one or more rows have this id; a null postId binds SQL NULL, which no row
        // equals, so the result is false.
        return messageDao.countById(postId) > 0;
    }

    public void clearAll(){
        RxHelper.runAction(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) {
                messageDao.deleteAll();
            }
        });
    }

    @WorkerThread
    public DynamicTripMessage findMessage(String postId) {
        return messageDao.findById(postId);
    }
}
