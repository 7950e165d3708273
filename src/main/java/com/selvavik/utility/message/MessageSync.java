package com.selvavik.utility.message;

import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;

import com.hb.module.core.entity.Entity;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.selvavik.httpdata.message.MessageChannelListObj;
import com.selvavik.httpdata.message.MessageItem;
import com.selvavik.httpdata.message.MessageItemList;
import com.selvavik.network.MessageNetworkApi;

import app.db.MessageDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

public class MessageSync {
    public static void syncMessages(final boolean bFetchRemoteChannel) {
        Observable.create(new ObservableOnSubscribe<Void>() {
            public void subscribe(ObservableEmitter<Void> e) {
                MessageSync.performSync(bFetchRemoteChannel);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private static void performSync(boolean bFetchRemoteChannel) {
        String uuid = ModuleManager.getInstance().getSessionToken();
        if (!(TextUtils.isEmpty(uuid) || "0".equals(uuid))) {
            String lastCreateTime;
            Map<String, String> mapDelMsg = new LinkedHashMap();
            Map<String, String> batchMapDelMsg = new LinkedHashMap();
            List<MessageItem> lstMessageItem = new ArrayList();
            try {
                if (!bFetchRemoteChannel) {
                    Entity<MessageChannelListObj> channnelListData = MessageNetworkApi.fetchMessageChannels(AppContext.getContext());
                    if (!(channnelListData == null || channnelListData.getCode() != 1 || channnelListData.getData() == null)) {
                        MessageDao.getInstance().replaceChannels(channnelListData.getData().getMyList().getChannels());
                    }
                }
                lastCreateTime = MessageDao.getInstance().getLatestCreateTime();
                if (TextUtils.isEmpty(lastCreateTime)) {
                    lastCreateTime = "";
                }
                Entity<MessageItemList> messageItemListEntity = MessageNetworkApi.fetchMessageItems(AppContext.getContext(), lastCreateTime);
                if (messageItemListEntity != null && messageItemListEntity.getCode() == 1 && messageItemListEntity.getData() != null) {
                    String strInClause = "";
                    String delClause = "";
                    String batchdelClause = "";
                    Iterator it = messageItemListEntity.getData().getMessageList().iterator();
                    while (it.hasNext()) {
                        MessageItem messageItem = (MessageItem) it.next();
                        strInClause = strInClause + messageItem.getMsgid() + ",";
                        char c = (char) -1;
                        switch (messageItem.getActionType()) {
                            case "msg_batchrepub":
                                c = (char) 3;
                                break;
                            case "msg_repub":
                                c = (char) 2;
                                break;
                            case "msg_batchdel":
                                c = (char) 1;
                                break;
                            case "msg_del":
                                c = (char) 0;
                                break;
                        }
                        switch (c) {
                            case '\u0000':
                                if (!TextUtils.isEmpty(messageItem.getDelMsgid())) {
                                    delClause = delClause + DatabaseUtils.sqlEscapeString(messageItem.getDelMsgid()) + ",";
                                    break;
                                }
                                break;
                            case '\u0001':
                                if (!TextUtils.isEmpty(messageItem.getDelMsgid())) {
                                    batchdelClause = batchdelClause + DatabaseUtils.sqlEscapeString(messageItem.getDelMsgid()) + ",";
                                    break;
                                }
                                break;
                            case '\u0002':
                                if (!TextUtils.isEmpty(messageItem.getDelMsgid())) {
                                    mapDelMsg.put(messageItem.getDelMsgid(), messageItem.getContent());
                                    break;
                                }
                                break;
                            case '\u0003':
                                if (!TextUtils.isEmpty(messageItem.getDelMsgid())) {
                                    batchMapDelMsg.put(messageItem.getDelMsgid(), messageItem.getContent());
                                    break;
                                }
                                break;
                            default:
                                if (messageItem.getChannelCode().equals("helpdesk")) {
                                    JSONObject msgObj = JsonUtil.parseJsonObject(messageItem.getContent());
                                    if (msgObj != null) {
                                        if (Boolean.valueOf(JsonUtil.getNestedString(msgObj, new String[]{"content"}, "history")).booleanValue()) {
                                            lstMessageItem.add(messageItem);
                                            break;
                                        }
                                        break;
                                    }
                                    break;
                                } else {
                                    lstMessageItem.add(messageItem);
                                    break;
                                }
                        }
                    }
                    if (!TextUtils.isEmpty(strInClause)) {
                        strInClause = strInClause.substring(0, strInClause.length() - 1);
                    }
                    if (lstMessageItem.size() > 0) {
                        MessageDao.getInstance().insertMessages(lstMessageItem);
                    }
                    if (!TextUtils.isEmpty(delClause)) {
                        MessageDao.getInstance().deleteMessages(delClause.substring(0, delClause.length() - 1), false);
                    }
                    if (!TextUtils.isEmpty(batchdelClause)) {
                        MessageDao.getInstance().deleteMessages(batchdelClause.substring(0, batchdelClause.length() - 1), true);
                    }
                    if (mapDelMsg.size() > 0) {
                        MessageDao.getInstance().updateContents(mapDelMsg, false);
                    }
                    if (batchMapDelMsg.size() > 0) {
                        MessageDao.getInstance().updateContents(batchMapDelMsg, true);
                    }
                    if ("".equals(lastCreateTime)) {
                        MessageDao.getInstance().markAllRead();
                    }
                    String newestCreatetime = MessageDao.getInstance().getLatestCreateTime();
                    if (!TextUtils.isEmpty(newestCreatetime)) {
                        SharedPreferences.Editor editor = PrefsStore.getPrefs("native").edit();
                        editor.putString("hb_msgcenter_createtime", newestCreatetime);
                        editor.apply();
                    }
                    if (!TextUtils.isEmpty(strInClause)) {
                        String tempMessageId = "";
                        String[] arrMessageId = strInClause.split(",");
                        if (arrMessageId.length > 0) {
                            // ids are sent in batches of 200; each batch ends with a separator that deleteMessageIds strips
                            for (int i = 1; i <= arrMessageId.length; i++) {
                                if (i % 200 == 0) {
                                    deleteMessageIds(tempMessageId + arrMessageId[i - 1] + ",");
                                    tempMessageId = "";
                                } else {
                                    tempMessageId = tempMessageId + arrMessageId[i - 1] + ",";
                                }
                            }
                            if (!TextUtils.isEmpty(tempMessageId)) {
                                deleteMessageIds(tempMessageId);
                            }
                        }
                    }
                    IntentUtil.sendBroadcast(AppContext.getContext(), "com.selvavik.action.allmessagecenter", (Map) null, (Bundle) null);
                }
            } catch (Exception e) {
            }
        }
    }

    private static void deleteMessageIds(String strMessageID) {
        if (!TextUtils.isEmpty(strMessageID)) {
            MessageNetworkApi.markMessageDelivered(AppContext.getContext(), strMessageID.substring(0, strMessageID.length() - 1));
        }
    }
}
