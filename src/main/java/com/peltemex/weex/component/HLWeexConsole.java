/*
 * Bridges JavaScript console calls to Android logcat and to a log history held by
 * HLWeexConsoleImpl. addLog records each entry in that history and prints it under the tag "jsLog"
 * at a level chosen by its type. The other methods read, filter or reset that shared history, or
 * store a listener callback there. Every method is exposed to JavaScript and runs on the UI
 * thread.
 */
package com.peltemex.weex.component;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class HLWeexConsole extends WXModule {
    /**
     * 利用 android log 输出日志
     */
    private void outLog(String type, Object data, String tag) {
        String newData;
        if(data instanceof JSONArray || data instanceof JSONObject) {
            // JSON values are printed through toString with every backslash removed, so an object
            // holding the string a"b, serialized as {"k":"a\"b"}, is logged as {"k":"a"b"}.
            newData = data.toString().replaceAll("\\\\", "");
        } else {
            newData = HLWeexConsoleImpl.parseStr(data, "");
        }

        if(newData == null) {
            return;
        }

        // Only log, info, warn and error are printed; any other type is still kept in the history
        // by addLog but produces no logcat line.
        if(type.contentEquals("log")){
            Log.d("jsLog", newData + tag);
        } else if(type.contentEquals("info")){
            Log.i("jsLog", newData + tag);
        } else if(type.contentEquals("warn")){
            Log.w("jsLog", newData + tag);
        } else if(type.contentEquals("error")){
            Log.e("jsLog", newData + tag);
        }
    }

    @JSMethod(uiThread = true)
    public void addLog(String type, Object data) {
        // The entry goes into the history as a single item before printing, even when an array is
        // then printed element by element.
        HLWeexConsoleImpl.addDebug(type, data, "");

        // An array is printed as one logcat line per element, so three arguments give three lines.
        if(data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for(int i = 0; i < array.size(); ++i) {
                outLog(type, array.get(i), "");
            }
        } else {
            outLog(type, data, "");
        }
    }

    @JSMethod(uiThread = true)
    public void clearLog(String clearType) {
        JSONArray array = HLWeexConsoleImpl.getHistorys();
        if(array == null) {
            return;
        }

        JSONArray tempArray = new JSONArray();
        for(int i=0; i<array.size(); ++i) {
            JSONObject obj = HLWeexConsoleImpl.parseObject(array.get(i));
            if(obj == null) {
                // Reading stops at the first item parseObject cannot turn into an object, so that
                // item and every item after it are left out of the rebuilt history.
                break;
            }

            String type = obj.getString("type");
            // Entries whose type equals clearType are skipped, so the history keeps every other
            // entry.
            if(type != null && type.contentEquals(clearType)) {
                continue;
            }

            tempArray.add(obj);
        }

        // The filtered copy replaces the stored history rather than the stored array being edited
        // in place.
        HLWeexConsoleImpl.setHistorys(tempArray);
    }

    @JSMethod(uiThread = true)
    public void clearLogAll(){
        JSONArray array = HLWeexConsoleImpl.getHistorys();
        // When no history exists yet nothing is created; otherwise the history is replaced by an
        // empty array.
        if(array == null) {
            return;
        }

        HLWeexConsoleImpl.setHistorys(new JSONArray());
    }

    @JSMethod(uiThread = true)
    public void getLog(String clearType, JSCallback callback) {
        JSONArray array = HLWeexConsoleImpl.getHistorys();
        if(callback == null || array == null) {
            return;
        }

        JSONArray tempArray = new JSONArray();
        for(int i=0; i<array.size(); ++i) {
            JSONObject obj = HLWeexConsoleImpl.parseObject(array.get(i));
            if(obj == null) {
                break;
            }

            String type = obj.getString("type");
            // Here the test is inverted: only entries whose type equals clearType are passed to
            // the callback, and entries without a type are skipped.
            if(type == null || !type.contentEquals(clearType)) {
                continue;
            }

            tempArray.add(obj);
        }

        callback.invoke(tempArray);
    }

    @JSMethod(uiThread = true)
    public void getLogAll(JSCallback callback) {
        JSONArray array = HLWeexConsoleImpl.getHistorys();
        if(callback == null || array == null) {
            return;
        }

        // The stored array itself is handed to the callback, unfiltered.
        callback.invoke(array);
    }

    @JSMethod(uiThread = true)
    public void removeLogListener() {
        // Passing null to setJSCallback is how the listener is cleared.
        HLWeexConsoleImpl.setJSCallback(null);
    }

    @JSMethod(uiThread = true)
    public void setLogListener(JSCallback callback) {
        HLWeexConsoleImpl.setJSCallback(callback);
   }

}
