/*
 * Turns a server response carrying airport records under bd.data into a CityAirport whose list
 * holds one CityInfo per record. parseData reads bd.data, which may be an array or a single
 * object, and passes each record to toCityInfo. toCityInfo copies fields through the local
 * optString, so absent or empty keys become empty strings. The airportData field collects entries
 * across calls on the same parser instance and becomes the result data whenever the response has a
 * bd object.
 */
package com.selvavik.network.parser.user;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.city.CityAirport;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.parser.json.DefaultJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 服务器返回的机场信息json转成CityAirport
 */
public class CityAirportParser extends DefaultJsonParser {

    /**
     * Created once per parser and never cleared, so each parseData call appends to the same list,
     * and this same object is handed to the result.
     */
    private CityAirport airportData = new CityAirport();

    public CityAirportParser(Class c) {
        super(new GsonBuilder(), c);
    }

    /**
     * Builds one airport-flagged CityInfo from a record; an exception while filling it is printed
     * and the partly filled object is still returned, so the result is null only if construction
     * itself fails.
     */
    private CityInfo toCityInfo(final JSONObject jsonObject) {
        CityInfo info = null;

        try {
            info = new CityInfo();
            info.setIsAirport("1"); // 机场.

            info.setAirportSimple(optString(jsonObject, "code"));
            info.setFourCode(optString(jsonObject, "fourCode"));

            info.setCountry(optString(jsonObject, "country"));// 中文名
            info.setCountryTwoCode(optString(jsonObject, "countryCode"));// 国家代码.
            info.setSanzima(optString(jsonObject, "cityCode"));// 城市三字码.

            info.setName(optString(jsonObject, "cityname"));
            info.setCityEnglishName(optString(jsonObject, "cityen"));
            info.setPinyin(optString(jsonObject, "cityPinyin"));
            info.setPinyinShouZimu(optString(jsonObject, "cityjianpin"));

            info.setAirportName(optString(jsonObject, "airportName"));
            info.setAirportEnglishName(optString(jsonObject, "airportEn"));
            info.setAirportReferred(optString(jsonObject, "airportReferred"));

            info.setCityAirportAliasName(optString(jsonObject, "cityAirportReferred"));

            info.set_airportSimpleName(optString(jsonObject, "airportAbridge"));

            info.setAirportPinying(optString(jsonObject, "airportPinyin"));
            info.setAirportPinyingSimple(optString(jsonObject, "airportJianpin"));

            info.setTimezone(optString(jsonObject, "timezone"));
            info.setJavaTimeZone(optString(jsonObject, "javaTimeZone"));

            // 海外城市的 nation 的 0
            info.setInternaitonal("0".equals(optString(jsonObject, "nation")));
            // Hot label takes priority: hotFlag "1" gives 热门, else travelFlag "1" gives 旅游,
            // otherwise empty; e.g. hotFlag "0" with travelFlag "1" yields 旅游.
            info.setHot("1".equals(optString(jsonObject, "hotFlag")) ? "热门"
                    : "1".equals(optString(jsonObject, "travelFlag")) ? "旅游"
                    : "");
            // The dynamic hot label is independent of hotFlag and only checks dthotFlag, so a city
            // can be dynamically hot without being hot.
            info.setDynamicHot("1".equals(optString(jsonObject, "dthotFlag")) ? "热门"
                    : "");
            info.setHotSeq(optString(jsonObject, "hotSeq"));
            info.setTravelSeq(optString(jsonObject, "travelSeq"));

            info.setFlag(optString(jsonObject, "flag"));

            info.setPhone(optString(jsonObject, "phone"));
            info.setGeolat(optString(jsonObject, "geolat"));
            info.setGeolong(optString(jsonObject, "geolong"));
            info.setProvince(optString(jsonObject, "province"));

            info.setAirportAliasName(optString(jsonObject, "aliases"));
            info.setAliasName(optString(jsonObject, "cityAliases"));

            info.setCver(optString(jsonObject, "cver"));

            info.setStatus(optString(jsonObject, "status"));

            info.setAirportSearchKey(optString(jsonObject, "searchMatch"));
            // 使用airport的排序id.
            info.setSort(optString(jsonObject, "seq"));
            // The search sort copies the value just stored as the general sort, so both always
            // hold the same seq string.
            info.setAirportSearchSort(info.getSort());

            info.setValidFrom(optString(jsonObject, "validFrom"));
            info.setValidTo(optString(jsonObject, "validTo"));

            info.setCountryCode(optString(jsonObject, "countryThreeWordsCode"));//国家三字码

            info.setRegionCode(optString(jsonObject, "regionCode"));//洲三字码

            info.setTags(optString(jsonObject, "tags"));//城市的标签枚举值

            info.setAreaCode(optString(jsonObject, "areaCode"));
            info.setAreaName(optString(jsonObject, "areaName"));
            info.setLastUpdateTime(optString(jsonObject, "lastUpdateTime"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    public void parseData(JSONObject json) throws JSONException {
        // A null or bd-less response returns before the result is set, leaving the result data
        // untouched.
        if (json == null) {
            return;
        }

        if (!json.has("bd")) {
            return;
        }

        JSONObject bodyJson = json.getJSONObject("bd");

        if (bodyJson != null && bodyJson.has("data")) {
            Object obj = bodyJson.get("data");
            // data may be an array of records or a single record object; any other type adds
            // nothing, but the CityAirport is still set below.
            if (obj != null && obj instanceof JSONArray) {
                JSONArray jsArry = (JSONArray) obj;
                int len = jsArry.length();
                for (int i = 0; i < len; i++) {
                    CityInfo info = toCityInfo(jsArry.getJSONObject(i));
                    if (info != null) {
                        airportData.getCityInfos().add(info);
                    }
                }
            } else if (obj != null && obj instanceof JSONObject) {
                CityInfo info = toCityInfo((JSONObject) obj);
                if (info != null) {
                    airportData.getCityInfos().add(info);
                }
            }
        }

        // Reached whenever bd exists, so a missing or empty data still yields a CityAirport,
        // holding no entries or only those from earlier calls.
        getResult().setData(airportData);
    }

    /**
     * getString is only reached after has confirms the key, so an absent key yields an empty
     * string instead of a JSONException.
     */
    private String optString(JSONObject json, String name) throws JSONException {
        String value = "";

        if (json.has(name)) {
            value = json.getString(name);
        }

        // TextUtils.isEmpty also treats null as empty, so this method never returns null to
        // toCityInfo.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        return value;
    }
}
