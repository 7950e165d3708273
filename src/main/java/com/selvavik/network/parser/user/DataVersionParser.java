/*
 * Gathers the version records in bd.data into one DataVersionList. parseData passes each record,
 * whether from an array or a lone object, to addVersionItem. That method appends a DataVersionItem
 * and copies the version of bank, citys, server and airport records into their own fields. The
 * list is a field kept for the parser's life, so calling parseData again on the same instance
 * appends to the items already there.
 */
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
    private void addVersionItem(final JSONObject itemJson) throws JSONException {
        DataVersionList.DataVersionItem versionItem = new DataVersionList.DataVersionItem();
        // getString throws when a key is missing, before the item is added, so a record without
        // version leaves no trace and ends the parse.
        versionItem.biz = itemJson.getString("biz");
        versionItem.version = itemJson.getString("version");
        versionItem.pid = itemJson.getString("pid");
        versionList.addDataVersionItem(versionItem);

        //为特定业务版本进行赋值
        if ("bank".equals(optString(itemJson, "biz"))) {
            // Each biz is checked on its own: a record with biz citys both joins the item list and
            // sets citys, and a later citys record overwrites that value.
            versionList.setBanks(optString(itemJson, "version"));
        }

        if ("citys".equals(optString(itemJson, "biz"))) {
            versionList.setCitys(optString(itemJson, "version"));
        }

        if ("server".equals(optString(itemJson, "biz"))) {
            versionList.setServerVersion(optString(itemJson, "version"));
        }

        if ("airport".equals(optString(itemJson, "biz"))) {
            versionList.setAirport(optString(itemJson, "version"));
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
            // A data value of any other type, such as a plain string, adds nothing, and the empty
            // list is still set as the result.
            Object obj = bodyJson.get("data");
            if (obj != null && obj instanceof JSONArray) {
                JSONArray jsArry = (JSONArray) obj;
                int len = jsArry.length();
                for (int i = 0; i < len; i++) {
                    // getJSONObject throws on a non-object entry, so the parse stops there and no
                    // result is set.
                    JSONObject itemJson = jsArry.getJSONObject(i);
                    if (itemJson != null) {
                        addVersionItem(itemJson);
                    }
                }
            } else if (obj != null && obj instanceof JSONObject) {
                JSONObject itemJson = (JSONObject) obj;
                if (itemJson != null) {
                    addVersionItem(itemJson);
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
