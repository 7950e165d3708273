/*
 * Maps the bd.data object of a hotel list map-mode response into HotelMapData with the Gson-based
 * parseObject, and stores it as the result data.
 */
package com.selvavik.network.parser.user;

import com.google.gson.GsonBuilder;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.selvavik.httpdata.hotelmap.HotelMapData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店列表地图模式返回值解析器
 */

public class HotelMapParser extends DefaultJsonParser<HotelMapData> {

    public HotelMapParser(Class c) {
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

        JSONObject body = json.getJSONObject("bd");
        JSONObject data;

        if (body != null && body.has("data")) {
            // getJSONObject throws JSONException when data is not an object, so an array or string
            // here fails the whole parse; a missing bd or data leaves the result unset.
            data = body.getJSONObject("data");

            if (data != null) {
                HotelMapData result = parseObject(data.toString());
                getResult().setData(result);
            }
        }
    }
}
