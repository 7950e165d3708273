package com.selvavik.network.parser.user;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.general.DataVersionList;
import com.hb.module.core.parser.json.DefaultJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataVersionParser extends DefaultJsonParser<DataVersionList> {

    private DataVersionList versionList = new DataVersionList();

    public DataVersionParser(Class<DataVersionList> c) {
        super(new GsonBuilder(), c);
    }

    /**
     * biz, version and pid are required here: a missing one throws out of parseData and skips
     * setting the result.
     */
    private void fixButtons(final JSONObject dealCord) throws JSONException {
        DataVersionList.DataVersionItem versionItem = new DataVersionList.DataVersionItem();
        versionItem.biz = dealCord.getString("biz");
        versionItem.version = dealCord.getString("version");
        versionItem.pid = dealCord.getString("pid");
        versionList.addDataVersionItem(versionItem);

        //为特定业务版本进行赋值
        if ("bank".equals(optString(dealCord, "biz"))) {
            versionList.setBanks(optString(dealCord, "version"));
        }

        if ("citys".equals(optString(dealCord, "biz"))) {
            versionList.setCitys(optString(dealCord, "version"));
        }

        if ("server".equals(optString(dealCord, "biz"))) {
            versionList.setServerVersion(optString(dealCord, "version"));
        }

        if ("airport".equals(optString(dealCord, "biz"))) {
            versionList.setAirport(optString(dealCord, "version"));
        }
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

        if (bodyJson != null && bodyJson.has("data")) {
            Object obj = bodyJson.get("data");
            if (obj != null && obj instanceof JSONArray) {
                JSONArray jsArry = (JSONArray) obj;
                int len = jsArry.length();
                for (int i = 0; i < len; i++) {
                    // getJSONObject throws on a non-object entry, so the parse stops there and no
                    // result is set.
                    JSONObject json2 = jsArry.getJSONObject(i);
                    if (json2 != null) {
                        fixButtons(json2);
                    }
                }
            } else if (obj != null && obj instanceof JSONObject) {
                JSONObject json2 = (JSONObject) obj;
                if (json2 != null) {
                    fixButtons(json2);
                }
            }
        }
        // Reached only when no entry threw.
        getResult().setData(versionList);
    }

    /**
     * Missing or empty values come back as "".
     */
    private String optString(JSONObject json, String name) throws JSONException {
        String value = "";

        if (json.has(name)) {
            value = json.getString(name);
        }

        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        return value;
    }
}
