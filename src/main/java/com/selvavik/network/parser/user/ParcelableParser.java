/*
 * Maps the bd.data object of a response to the requested Parcelable type through the Gson-based
 * parseObject. The result data is set only when bd.data exists and holds a value that is neither
 * empty nor "null".
 */
package com.selvavik.network.parser.user;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.peltemex.module.tool.log.LoggerTool;
import com.hb.module.core.parser.json.DefaultJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ParcelableParser<T extends Parcelable> extends DefaultJsonParser<T> {

    public ParcelableParser(@NonNull GsonBuilder gsonBuilder, Class<T> c) {
        super(gsonBuilder, c);
    }

    public ParcelableParser(Class<T> c) {
        super(new GsonBuilder(), c);
    }

    @Override
    public void parseData(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        if (!json.has("bd")) {
            return;
        }

        JSONObject bodyJson = json.getJSONObject("bd");

        if (!bodyJson.has("data")) {
            return;
        }

        // The text checks catch JSON null, whose toString is "null", and an empty string; e.g.
        // data:null or data:"" both leave the result unset.
        if (bodyJson.get("data") != null && !TextUtils.equals("null", bodyJson.get("data").toString()) &&
                !TextUtils.isEmpty(bodyJson.get("data").toString())) {
            try {
                // A data value that is not an object, such as an array or number, makes
                // getJSONObject throw; the exception is logged below and the result stays unset.
                T result = parseObject(bodyJson.getJSONObject("data").toString());
                getResult().setData(result);
            } catch (Exception e) {
                LoggerTool.e(e.getMessage());
            }
        }
    }
}
