/*
 * Parser variant that takes the data object from a nested data field inside the res sub-object
 * instead of mapping that sub-object itself, leaving the rest of the parse flow to
 * AbstractJsonParser.
 */
package com.hb.module.core.parser.json;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.peltemex.module.tool.log.LoggerTool;

import org.json.JSONException;
import org.json.JSONObject;

public class DataJsonParser<T extends Parcelable> extends AbstractJsonParser<T> {

    public DataJsonParser(Class<T> clz) {
        super(new GsonBuilder(), clz);
    }

    @Override
    public void parseData(JSONObject res) throws JSONException {
        if (res == null) {
            return;
        }
        if (!res.has("")) {
            return;
        }
        JSONObject response = res.getJSONObject("");
        if (!response.has("data")) {
            return;
        }
        // A data value that is not a JSON object throws JSONException, which parse catches and
        // reports.
        JSONObject data = response.getJSONObject("data");
        // Skips a data object whose text is "null" or empty; getResult creates the entity if
        // needed before the data is set.
        if (data == null || TextUtils.equals("null", data.toString()) || TextUtils.isEmpty(data.toString())) {
            return;
        }
        try {
            T obj = parseObject(data.toString());
            getResult().setData(obj);
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    public void handleStatus(Context context) {
        super.handleStatus(context);
    }
}
