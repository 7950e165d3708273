/*
 * Holds the last bd object for parseBody and, after the base status handling, refreshes the stored
 * id list. When the result code is 1 and getPid() is 103999, bd.data is read as integers, assigned
 * to AppDataCenter.pidList and written as JSON text to preferences. parseData must run before
 * handleStatus so that the list comes from the current response.
 */
package com.selvavik.network.parser.user;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the raw body for callers of parseBody and, on pid2 103999, stores the id list.
 */
public class IdListParser<T extends Parcelable> extends AbstractJsonParser<T> {

    /**
     * Starts empty, so parseBody never returns null before or without a bd object.
     */
    private JSONObject bodyJson = new JSONObject();

    public IdListParser(Class<T> c) {
        super(c);
    }

    @Override
    public void parseData(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            if (!json.has("bd")) {
                return;
            }

            // If bd is not an object the error is only logged, and bodyJson keeps its previous
            // value.
            bodyJson = json.getJSONObject("bd");
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    public JSONObject parseBody() {
        return bodyJson;
    }

    @Override
    public void handleStatus(Context context) {
        super.handleStatus(context);

        if (getResult() != null && getResult().getCode() == 1) {
            if (bodyJson != null) {
                //pid为103999时，更新并保存pidList
                if (TextUtils.equals(getPid(), String.valueOf(103999))) {
                    try {
                        // A missing or non-array data, or a value Gson cannot read as integers,
                        // throws into the catch and leaves pidList and the stored text unchanged.
                        JSONArray jsonArray = bodyJson.getJSONArray("data");

                        Type type = new TypeToken<ArrayList<Integer>>() {
                        }.getType();
                        ArrayList<Integer> pidList = new Gson().fromJson(jsonArray.toString(), type);
                        AppDataCenter.pidList = pidList;
                        PrefsStore.getPrefs(AppDataCenter.dataDirectoryName).putString(AppDataCenter.pidEncryptKey,
                                jsonArray.toString()).apply();
                    } catch (Exception e) {
                        LoggerTool.d(e.getMessage());
                    }
                    // For pid 103999 the body is logged whether or not the update worked.
                    LoggerTool.d(bodyJson);
                }
            }
        }
    }
}
