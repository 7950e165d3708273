/*
 * Pulls trip messages from the server in steps, using a since-id kept in SinceIdPrefs. It stores
 * each message the local DynamicMessageManager lacks and marks it as read or new.
 * TripApi.getDynamicMessages also writes the since-id, so each call resumes where the last one
 * ended. An empty since-id means a first sync: the store is cleared and every fetched message is
 * saved as read. Finding new messages posts a component event that carries their subscribe ids.
 * syncInBackground and resetAndSync run the sync on the RxJava io scheduler, and resetAndSync
 * first blanks the since-id and the store.
 */
package com.selvavik.utility.dynamic;

import android.text.TextUtils;

import com.hb.module.core.entity.Entity;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.database.dynamic.DynamicMessageManager;
import com.selvavik.httpdata.dynamicmessage.DynamicTripMessage;
import com.selvavik.httpdata.dynamicmessage.DynamicTripMessageList;
import com.selvavik.utility.method.SharedPreferencesHelper;

import data.prefs.dynamic.SinceIdPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class DynamicMessageUtil
{
    public static Entity<DynamicTripMessageList> syncMessages()
    {
        String sinceId = SinceIdPrefs.getSinceId(AppContext.getContext());
        // A null or "" since-id counts as never synced, and it also changes how unread messages
        // are saved below.
        boolean hasNotSync = TextUtils.isEmpty(sinceId);
        if (hasNotSync)
        {
            // The store is emptied before the request, so a full first fetch does not mix with
            // leftover rows.
            DynamicMessageManager.getInstance().clearAll();
        }

        // This call has already saved the returned since-id when it returns, whatever this method
        // later saves.
        Entity<DynamicTripMessageList> entity = TripApi.getDynamicMessages(AppContext.getContext(), sinceId);
        // Only code 1 with a non-null payload is processed; any other entity is returned
        // untouched.
        if (entity.getCode() == 1 && entity.getData() != null && entity.getData().data != null)
        {
            List<DynamicTripMessage> items = entity.getData().data.list;
            if (items != null && items.size() > 0)
            {
                List<DynamicTripMessage> saveReadMessages = new ArrayList<>();
                List<DynamicTripMessage> saveNewMessages = new ArrayList<>();
                HashSet<String> subscribeIdSet = new HashSet<>();
                for (DynamicTripMessage msg : items)
                {
                    // Messages already stored are skipped, so a repeated server item is not saved
                    // twice and its stored read state is kept.
                    if (DynamicMessageManager.getInstance().hasMessage(msg.id))
                    {
                        continue;
                    }

                    // Overwrites isRead from the message time against the 4:00 cutoff, ignoring
                    // any isRead value the server sent.
                    markReadBeforeCutoff(msg);

                    if (msg.isRead)
                    {
                        saveReadMessages.add(msg);
                    }
                    else
                    {
                        if (hasNotSync)
                        {
                            // 首次同步时全部设为已读
                            msg.isRead = true;
                            saveReadMessages.add(msg);
                        }
                        else
                        {
                            // Only a later sync can produce new messages, so a first sync never
                            // posts the event. The set removes repeated subscribe ids.
                            msg.isNew = true;
                            saveNewMessages.add(msg);
                            subscribeIdSet.add(msg.subscribeId);
                        }
                    }
                }

                // Read messages are saved before new ones.
                DynamicMessageManager.getInstance().saveMessages(saveReadMessages);
                DynamicMessageManager.getInstance().saveMessages(saveNewMessages);

                LoggerTool.i("DynamicUtil", "原始消息数量：" + items.size());
                LoggerTool.i("DynamicUtil", "新消息数量：" + saveNewMessages.size());
                LoggerTool.i("DynamicUtil", "已读消息数量：" + saveReadMessages.size());

                if (saveNewMessages.size() > 0)
                {
                    // Posted only when at least one new message was saved. The payload is the
                    // distinct subscribe ids as a String array.
                    ComponentManager.getInstance().postEvent("MODULE_DYNAMIC_EVENT_ACTION_NEW_MESSAGE", ComponentEvent.create("changeSubscribeArray", subscribeIdSet.toArray(new String[subscribeIdSet.size()])));
                }
            }
        }

        return entity;
    }

    public static void syncInBackground()
    {
        Observable.create(new ObservableOnSubscribe<Void>()
        {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter)
            {
                syncMessages();
                // subscribe() is called without handlers, so the entity is dropped and the caller
                // gets no result.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void resetAndSync()
    {
        Observable.create(new ObservableOnSubscribe<Void>()
        {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter)
            {
                // Blanking the since-id makes syncMessages take the first-sync path, so every
                // message it fetches again is saved as read.
                SinceIdPrefs.saveSinceId(AppContext.getContext(), "");
                DynamicMessageManager.getInstance().clearAll();
                syncMessages();
                // Runs after syncMessages returns, whatever the sync result.
                SharedPreferencesHelper.setNotNeedRelogin(AppContext.getContext());
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void notifyTripRefresh()
    {
        // Posts the event with no payload.
        ComponentManager.getInstance().postEvent("MODULE_DYNAMIC_EVENT_ACTION_TRIP_NEED_REFRESH");
    }

    /**
     * 消息时间早于当天凌晨4点（0点至4点之间则为前一天凌晨4点）的直接标记为已读
     */
    private static void markReadBeforeCutoff(DynamicTripMessage msg)
    {
        // The calendar starts at the current local time and is moved to the cutoff.
        Calendar calendar = Calendar.getInstance();

        String cutoffTimeStr = null;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // At 10:30 the cutoff is 04:00:00 today. At 02:15 the else branch gives 04:00:00
        // yesterday, because before 4:00 the previous day still counts.
        if (hour >= 4 && hour < 24)
        {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 4);
            cutoffTimeStr = DateUtils.formatDateTime(calendar.getTime());
        }
        else
        {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 4);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            cutoffTimeStr = DateUtils.formatDateTime(calendar.getTime());
        }

        // The comparison is between strings, so msg.time must use the same format as
        // DateUtils.formatDateTime for string order to match time order. A message exactly at the
        // cutoff stays unread.
        msg.isRead = (msg.time.compareTo(cutoffTimeStr) < 0);
    }
}
