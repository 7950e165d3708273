/*
 * Reads the message list at bd.data.msgs into a holder supplied by the caller and sets that holder
 * as the result. Parsing happens only when the holder is a MessageItemList. Each message object
 * becomes a MessageItem whose fields are copied as strings, and its msg object is kept as raw JSON
 * text. Items are appended to the holder's existing list, so reusing a holder adds to what it
 * already contains.
 */
package com.selvavik.network.parser.user;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.peltemex.common.tool.JsonUtil;
import com.selvavik.httpdata.message.MessageItem;
import com.selvavik.httpdata.message.MessageItemList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表信息解析器
 */

public class MessageListParser<T extends Parcelable> extends AbstractJsonParser<T> {

    /**
     * Supplied by the caller and filled in place rather than replaced; the same instance is
     * returned as result data.
     */
    private T holder;
    private MessageItemList messageList;

    public MessageListParser(@NonNull GsonBuilder gsonBuilder, Class c, T holder) {
        super(gsonBuilder, c);
        this.holder = holder;
    }

    @Override
    public void parseData(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        if (!json.has("bd")) {
            return;
        }

        JSONObject body = json.getJSONObject("bd");

        //保存列表数据信息
        if (holder != null && holder instanceof MessageItemList) {

            messageList = (MessageItemList) holder;

            // Looks up msgs inside bd.data; a null array leaves the holder's list unchanged, but
            // the holder is still set as the result.
            JSONArray jsonArray = JsonUtil.getNestedJsonArray(body, new String[]{"data"}, "msgs");

            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    // An entry that is not an object makes getJSONObject throw, ending the parse
                    // with the items added so far kept in the list.
                    JSONObject msgJsonObject = jsonArray.getJSONObject(i);
                    MessageItem item = new MessageItem();

                    item.setMsgid(JsonUtil.optString(msgJsonObject, "msgid"));
                    item.setDelMsgid(JsonUtil.optString(msgJsonObject, "delMsgid"));
                    item.setActionType(JsonUtil.optString(msgJsonObject, "actionType"));
                    item.setFromSrc(JsonUtil.optString(msgJsonObject, "from"));

                    item.setSessionid(JsonUtil.optString(msgJsonObject, "sessionid"));
                    item.setChannelCode(JsonUtil.optString(msgJsonObject, "channelCode"));
                    JSONObject msgJson = null;
                    try {
                        // A missing or non-object msg throws here; the exception is swallowed so
                        // msgJson stays null and the item is still added.
                        msgJson = msgJsonObject.getJSONObject("msg");
                    } catch (JSONException e) {

                    }

                    // msg不存在或不是对象时保存为{}
                    item.setContent(msgJson == null ? "{}" : msgJson.toString());

                    item.setCreatetime(JsonUtil.optString(msgJsonObject, "createtime"));
                    messageList.getMessageList().add(item);
                }
            }
            // Set only for a MessageItemList holder; with any other holder the result data is
            // never touched.
            getResult().setData(holder);
        }
    }
}
