package com.selvavik.jrpc;

import android.app.Activity;
import android.text.TextUtils;

import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.MessageDao;

/**
 * Message centre bridge for web pages: unread counts, read marks, history, deletes and updates
 * of the messages kept in {@link MessageDao}. Missing parameters answer error -1002.
 */
public class MessageJsHandler extends ActivityHandler {

    public MessageJsHandler(Activity activity) {
        super(activity);
    }

    @Override
    public boolean handle(String method, Map<String, Object> params, ResultCallback callback) {
        MessageDao dao = MessageDao.getInstance();
        Map<String, Object> result = new HashMap<>();
        if ("getUnreadMsgCount".equals(method)) {
            result.put("count", String.valueOf(dao.countUnread(MapUtil.getStringValue(params, "channelCode"))));
        } else if ("updateMessageReadStatus".equals(method)) {
            String channel = MapUtil.getStringValue(params, "channelCode");
            if (TextUtils.isEmpty(channel)) {
                dao.markAllRead();
            } else {
                dao.markChannelRead(channel);
            }
        } else if ("getHistoryMessage".equals(method)) {
            List<Map<String, String>> list = dao.queryMessages(MapUtil.getStringValue(params, "length"),
                    emptyToNull(MapUtil.getStringValue(params, "startTime")),
                    emptyToNull(MapUtil.getStringValue(params, "channelCode")),
                    emptyToNull(MapUtil.getStringValue(params, "isread")));
            result.put("list", list);
        } else if ("getMaxSinceid".equals(method)) {
            result.put("value", dao.getLatestCreateTime());
        } else if ("getChannelname".equals(method)) {
            String code = MapUtil.getStringValue(params, "code");
            if (TextUtils.isEmpty(code)) {
                return missingParams(callback);
            }
            result.put("value", dao.getChannelName(code));
        } else if ("deleteMessageByChannel".equals(method)) {
            String code = MapUtil.getStringValue(params, "code");
            if (TextUtils.isEmpty(code)) {
                return missingParams(callback);
            }
            result.put("value", dao.deleteChannelMessages(code) ? "1" : "0");
        } else if ("deleteFromMessagemain".equals(method)) {
            String msgIds = MapUtil.getStringValue(params, "msgids");
            String sessionIds = MapUtil.getStringValue(params, "sessionids");
            if (TextUtils.isEmpty(msgIds) && TextUtils.isEmpty(sessionIds)) {
                return missingParams(callback);
            }
            dao.deleteMessagesByIds(msgIds, sessionIds);
        } else if ("updateMessagemain".equals(method)) {
            Object contents = params == null ? null : params.get("contents");
            if (!(contents instanceof Map)) {
                return missingParams(callback);
            }
            Map<String, String> values = new HashMap<>();
            for (Object entry : ((Map<?, ?>) contents).entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
                values.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
            dao.updateContents(values, "1".equals(MapUtil.getStringValue(params, "issession")));
        } else {
            return false;
        }
        if (callback != null) {
            callback.onResult(ResponseBuilder.successMap(result), null);
        }
        return true;
    }

    private static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static boolean missingParams(ResultCallback callback) {
        if (callback != null) {
            callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
        }
        return true;
    }

    @Override
    public void reload() {
    }

    @Override
    public void release() {
    }
}
