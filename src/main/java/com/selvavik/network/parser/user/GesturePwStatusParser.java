/*
 * Fills a payload supplied by the caller from a gesture-password status response and sets it as
 * the result. bd.success and bd.data are read into the payload only when it is a GesturePWIsUse.
 * Any other payload is set unchanged.
 */
package com.selvavik.network.parser.user;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.peltemex.common.tool.JsonUtil;
import com.selvavik.httpdata.GesturePWIsUse;

import org.json.JSONException;
import org.json.JSONObject;

public class GesturePwStatusParser<T extends Parcelable> extends AbstractJsonParser<T> {

    private T payload;
    private GesturePWIsUse gesturePwStatus;

    public GesturePwStatusParser(@NonNull GsonBuilder gsonBuilder, Class c, T payload) {
        super(gsonBuilder, c);
        this.payload = payload;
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

        if (payload != null && payload instanceof GesturePWIsUse) {
            gesturePwStatus = (GesturePWIsUse) payload;
            // Boolean.valueOf is true only for the text "true", ignoring case, so "1", null or any
            // other value becomes false.
            gesturePwStatus.setSuccess(Boolean.valueOf(JsonUtil.optString(body, "success")));
            gesturePwStatus.setData(Boolean.valueOf(JsonUtil.optString(body, "data")));
        }

        getResult().setData(payload);
    }
}
