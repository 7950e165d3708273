package com.peltemex.weex.component;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

/**
 * History of the script console calls that HLWeexConsole receives. Each entry is
 * {"type", "data", "time"}; the newest entries are kept, at most MAX_HISTORY of them. A listener
 * callback set by the script gets every new entry.
 */
public final class HLWeexConsoleImpl {

    static final int MAX_HISTORY = 500;

    private static JSONArray historys;
    private static JSCallback jsCallback;

    private HLWeexConsoleImpl() {
    }

    /**
     * The text of a logged value: strings as they are, other values as JSON; null for null.
     */
    public static String parseStr(Object data, String tag) {
        if (data == null) {
            return null;
        }
        String text = data instanceof String ? (String) data : JSON.toJSONString(data);
        return tag == null ? text : text + tag;
    }

    public static synchronized void addDebug(String type, Object data, String tag) {
        if (historys == null) {
            historys = new JSONArray();
        }
        JSONObject entry = new JSONObject();
        entry.put("type", type);
        entry.put("data", data);
        entry.put("time", System.currentTimeMillis());
        if (tag != null && tag.length() > 0) {
            entry.put("tag", tag);
        }
        historys.add(entry);
        while (historys.size() > MAX_HISTORY) {
            historys.remove(0);
        }
        if (jsCallback != null) {
            jsCallback.invokeAndKeepAlive(entry);
        }
    }

    /**
     * The history, or null before anything was logged.
     */
    public static synchronized JSONArray getHistorys() {
        return historys;
    }

    public static synchronized void setHistorys(JSONArray array) {
        historys = array;
    }

    /**
     * A history entry as a JSONObject: an object as it is, a JSON string parsed; null otherwise.
     */
    public static JSONObject parseObject(Object item) {
        if (item instanceof JSONObject) {
            return (JSONObject) item;
        }
        if (item instanceof String) {
            try {
                return JSON.parseObject((String) item);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static synchronized void setJSCallback(JSCallback callback) {
        jsCallback = callback;
    }
}
