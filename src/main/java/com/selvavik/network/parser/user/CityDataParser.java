/*
 * Builds a province, city and district tree into one UpdateInfo from a response's bd.data.
 * parseData maps each data entry with toProvinceData, which maps each entry of its list with
 * toCityData, which in turn maps each entry of its own list with toDistrictData. At every level
 * the nested value may be an array or a single object, and both forms append to the same child
 * list. String fields pass through optString, so a missing or empty value is stored as "". The
 * UpdateInfo lives as long as the parser: a call with data installs a new CityDataInfo, while a
 * call without data keeps any earlier one.
 */
package com.selvavik.network.parser.user;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.parser.json.DefaultJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a province, city, district tree from the body's data field.
 */
public class CityDataParser extends DefaultJsonParser {

    /**
     * Created once per parser and set as the result on every call that reaches the end of
     * parseData, so anything stored on it carries over between calls.
     */
    private UpdateInfo updateInfo = new UpdateInfo();

    public CityDataParser(Class c) {
        super(new GsonBuilder(), c);
    }

    /**
     * Maps one city and its districts from the nested list.
     */
    private UpdateInfo.CityData toCityData(final JSONObject jsonObject) {
        // A null record yields null, which each caller checks before adding, so it contributes
        // nothing to the tree.
        if (jsonObject == null) {
            return null;
        }

        UpdateInfo.CityData info = null;
        try {
            // The city exists before any field is read, so a later exception is printed and the
            // partly filled city is still returned. For example, a list of [d1, 5, d3] throws at
            // the number and keeps the city with only d1.
            info = new UpdateInfo.CityData();

            info.setId(optString(jsonObject, "id"));
            info.setName(optString(jsonObject, "name"));
            info.setFid(optString(jsonObject, "fid"));
            // Only cities read cityCode and postCode; provinces and districts take no such fields
            // here.
            info.setCode(optString(jsonObject, "cityCode"));
            info.setEname(optString(jsonObject, "enName"));
            info.setPostcode(optString(jsonObject, "postCode"));

            // list may be an array or a single object; both forms add to the same district list.
            if (jsonObject.has("list")) {
                Object obj = jsonObject.get("list");
                if (obj != null && obj instanceof JSONArray) {
                    JSONArray jsArry = (JSONArray) obj;
                    int len = jsArry.length();
                    for (int i = 0; i < len; i++) {
                        UpdateInfo.DistrictData data = toDistrictData(jsArry
                                .getJSONObject(i));
                        if (data != null) {
                            info.getDistrictLists().add(data);
                        }
                    }
                } else if (obj != null && obj instanceof JSONObject) {
                    UpdateInfo.DistrictData data = toDistrictData((JSONObject) obj);
                    if (data != null) {
                        info.getDistrictLists().add(data);
                    }
                }
            }
        } catch (Exception e) {
            // Swallowing the exception here keeps one bad city from failing its province or the
            // whole parse.
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Leaf of the tree: it reads the same four keys as a province and no nested list.
     */
    private UpdateInfo.DistrictData toDistrictData(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        UpdateInfo.DistrictData info = null;
        try {
            info = new UpdateInfo.DistrictData();
            info.setId(optString(jsonObject, "id"));
            info.setName(optString(jsonObject, "name"));
            info.setFid(optString(jsonObject, "fid"));
            info.setEname(optString(jsonObject, "enName"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Maps one province; its list holds cities, parsed with toCityData.
     */
    private UpdateInfo.ProvinceData toProvinceData(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        UpdateInfo.ProvinceData info = null;
        try {
            info = new UpdateInfo.ProvinceData();
            info.setId(optString(jsonObject, "id"));
            info.setName(optString(jsonObject, "name"));
            info.setFid(optString(jsonObject, "fid"));
            info.setEname(optString(jsonObject, "enName"));

            // A bad city is handled inside toCityData. A non-object entry in this list, however,
            // throws from getJSONObject into the catch below, so the province keeps only the
            // cities that came before it.
            if (jsonObject.has("list")) {
                Object obj = jsonObject.get("list");
                if (obj != null && obj instanceof JSONArray) {
                    JSONArray jsArry = (JSONArray) obj;
                    int len = jsArry.length();
                    for (int i = 0; i < len; i++) {
                        UpdateInfo.CityData data = toCityData(jsArry
                                .getJSONObject(i));
                        if (data != null) {
                            info.getCityLists().add(data);
                        }
                    }
                } else if (obj != null && obj instanceof JSONObject) {
                    UpdateInfo.CityData data = toCityData((JSONObject) obj);
                    if (data != null) {
                        info.getCityLists().add(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    public void parseData(JSONObject json) throws JSONException {

        if (json == null) {
            return;
        }

        if (!json.has("bd")) {
            return;
        }

        // getJSONObject throws if bd is not an object; the exception leaves parseData, so no
        // result is set for that response.
        JSONObject bodyJson = json.getJSONObject("bd");

        if (bodyJson != null && bodyJson.has("data")) {
            Object obj = bodyJson.get("data");

            // A fresh CityDataInfo is created only when data exists, so without data it stays
            // unset while the result is still set.
            if (obj != null) {
                updateInfo.setCityDataInfo(new UpdateInfo.CityDataInfo());

                if (obj instanceof JSONArray) {
                    JSONArray jsArry = (JSONArray) obj;
                    int len = jsArry.length();
                    // A non-object entry throws out of parseData here, so provinces added before
                    // it stay in updateInfo but setData is never reached.
                    for (int i = 0; i < len; i++) {
                        UpdateInfo.ProvinceData data = toProvinceData(jsArry
                                .getJSONObject(i));
                        if (data != null) {
                            updateInfo.getCityDataInfo().getProvinceLists()
                                    .add(data);
                        }
                    }
                } else if (obj instanceof JSONObject) {
                    UpdateInfo.ProvinceData data = toProvinceData((JSONObject) obj);
                    if (data != null) {
                        updateInfo.getCityDataInfo().getProvinceLists()
                                .add(data);
                    }
                }
            }
        }
        // Set even if bd lacked data.
        getResult().setData(updateInfo);
    }

    /**
     * Missing or empty values come back as "".
     */
    private String optString(JSONObject json, String name) throws JSONException {
        String value = "";

        // Checking has first means a missing key returns "" instead of throwing from getString.
        if (json.has(name)) {
            value = json.getString(name);
        }

        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        return value;
    }
}
