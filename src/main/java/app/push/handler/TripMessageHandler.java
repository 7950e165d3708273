/*
 * Handles trip-status pushes. setPushData copies the "id", "fn", "d", "s" and "e" fields of the
 * JSON in msgId into fields, defaulting each to an empty string. handle syncs the dynamic trip
 * messages and finds the one whose subscribeId matches, falling back to the local store. It
 * returns at most one row, holding the day offset of the push's date and the formatted time of the
 * matched message.
 */
package app.push.handler;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.core.entity.Entity;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.date.DateUtils;
import com.selvavik.database.dynamic.DynamicMessageManager;
import com.selvavik.httpdata.dynamicmessage.DynamicTripMessage;
import com.selvavik.httpdata.dynamicmessage.DynamicTripMessageList;
import com.selvavik.utility.dynamic.DynamicMessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripMessageHandler extends MessageHandler {

    private String flowName;

    private String dateString;

    private String startTime;

    private String endTime;

    private String subscribeId;

    public TripMessageHandler(Context context) {
    }

    @Override
    public void setPushData(String title, String msgId, String payload, String ex, String url) {
        super.setPushData(title, msgId, payload, ex, url);
        subscribeId = JsonUtil.getJsonString(msgId, "id");
        // Turning null into "" means later lookups and date calculations never receive null. For
        // example, a payload without "id" leaves subscribeId as "".
        subscribeId = !TextUtils.isEmpty(subscribeId) ? subscribeId : "";
        flowName = JsonUtil.getJsonString(msgId, "fn");
        flowName = !TextUtils.isEmpty(flowName) ? flowName : "";
        dateString = JsonUtil.getJsonString(msgId, "d");
        dateString = !TextUtils.isEmpty(dateString) ? dateString : "";
        startTime = JsonUtil.getJsonString(msgId, "s");
        startTime = !TextUtils.isEmpty(startTime) ? startTime : "";
        endTime = JsonUtil.getJsonString(msgId, "e");
        endTime = !TextUtils.isEmpty(endTime) ? endTime : "";
    }

    @Override
    public List<Map<String, String>> handle(final String parseData) {
        try {
            Entity<DynamicTripMessageList> entity = DynamicMessageUtil.syncMessages();
            // Any missing layer of the sync result ends handling with null and no callback at all,
            // unlike the exception path, which reports false.
            if (entity == null || entity.getData() == null || entity.getData().data == null) {
                return null;
            }

            DynamicTripMessage dynamicTripMessage = findTripMessage(entity.getData().data.list);

            recordTrip(subscribeId, dateString, startTime, endTime, title, msgId);

            List<Map<String, String>> dataList = new ArrayList<>();
            // When neither the synced list nor the local store has a match, the list stays empty
            // and success is still reported.
            if (dynamicTripMessage != null) {
                Map<String, String> map = new HashMap<>();
                // "day" is the DateUtils day count for the push's date string, and "delay" is the
                // matched message's time formatted by DateUtils.
                map.put("day", String.valueOf(DateUtils.daysFromToday(dateString)));
                map.put("delay", DateUtils.formatParsedDate(dynamicTripMessage.time));
                dataList.add(map);
            }

            if (callback != null) {
                callback.onResult(true, title, parseData);
            }

            return dataList;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onResult(false, title, parseData);
            }
        }

        return null;
    }

    private void recordTrip(String subscribeId, String dateString, String startTime, String endTime, String title, String msgId) {
    }

    /**
     * Must run after setPushData, because matching uses the subscribeId field, not a parameter.
     */
    private DynamicTripMessage findTripMessage(List<DynamicTripMessage> list) {
        // Null entries are skipped. A null list would throw here, and handle catches that and
        // reports false.
        for (DynamicTripMessage message : list) {
            if (message != null && TextUtils.equals(message.subscribeId, subscribeId)) {
                return message;
            }
        }
        //本地检索
        return DynamicMessageManager.getInstance().findMessage(subscribeId);
    }
}
