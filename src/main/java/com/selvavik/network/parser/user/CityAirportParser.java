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

    private CityAirport airportData = new CityAirport();

    public CityAirportParser(Class c) {
        super(new GsonBuilder(), c);
    }

    /**
     * Maps one airport record to a CityInfo; every field falls back to an empty string, never
     * null.
     */
    private CityInfo fixButtons(final JSONObject dealCord) {
        CityInfo info = null;

        try {
            info = new CityInfo();
            // Every record from this response is flagged as an airport.
            info.setIsAirport("1"); // 机场.

            info.setAirportSimple(optString(dealCord, "code"));
            info.setFourCode(optString(dealCord, "fourCode"));

            info.setCountry(optString(dealCord, "country"));// 中文名
            info.setCountryTwoCode(optString(dealCord, "countryCode"));// 国家代码.
            info.setSanzima(optString(dealCord, "cityCode"));// 城市三字码.

            info.setName(optString(dealCord, "cityname"));
            info.setCityEnglishName(optString(dealCord, "cityen"));
            info.setPinyin(optString(dealCord, "cityPinyin"));
            info.setPinyinShouZimu(optString(dealCord, "cityjianpin"));

            info.setAirportName(optString(dealCord, "airportName"));
            info.setAirportEnglishName(optString(dealCord, "airportEn"));
            info.setAirportReferred(optString(dealCord, "airportReferred"));

            info.setCityAirportAliasName(optString(dealCord, "cityAirportReferred"));

            info.set_airportSimpleName(optString(dealCord, "airportAbridge"));

            info.setAirportPinying(optString(dealCord, "airportPinyin"));
            info.setAirportPinyingSimple(optString(dealCord, "airportJianpin"));

            info.setTimezone(optString(dealCord, "timezone"));
            info.setJavaTimeZone(optString(dealCord, "javaTimeZone"));

            // 海外城市的 nation 的 0
            info.setInternaitonal("0".equals(optString(dealCord, "nation")));
            // hotFlag wins over travelFlag; when both are "1" the label is 热门.
            info.setHot("1".equals(optString(dealCord, "hotFlag")) ? "热门"
                    : "1".equals(optString(dealCord, "travelFlag")) ? "旅游"
                    : "");
            info.setDynamicHot("1".equals(optString(dealCord, "dthotFlag")) ? "热门"
                    : "");
            info.setHotSeq(optString(dealCord, "hotSeq"));
            info.setTravelSeq(optString(dealCord, "travelSeq"));

            info.setFlag(optString(dealCord, "flag"));

            info.setPhone(optString(dealCord, "phone"));
            info.setGeolat(optString(dealCord, "geolat"));
            info.setGeolong(optString(dealCord, "geolong"));
            info.setProvince(optString(dealCord, "province"));

            info.setAirportAliasName(optString(dealCord, "aliases"));
            info.setAliasName(optString(dealCord, "cityAliases"));

            info.setCver(optString(dealCord, "cver"));

            info.setStatus(optString(dealCord, "status"));

            info.setAirportSearchKey(optString(dealCord, "searchMatch"));
            // 使用airport的排序id.
            info.setSort(optString(dealCord, "seq"));
            // The search sort copies the seq value just stored, so it must follow setSort.
            info.setAirportSearchSort(info.getSort());

            info.setValidFrom(optString(dealCord, "validFrom"));
            info.setValidTo(optString(dealCord, "validTo"));

            info.setCountryCode(optString(dealCord, "countryThreeWordsCode"));//国家三字码

            info.setRegionCode(optString(dealCord, "regionCode"));//洲三字码

            info.setTags(optString(dealCord, "tags"));//城市的标签枚举值

            info.setAreaCode(optString(dealCord, "areaCode"));
            info.setAreaName(optString(dealCord, "areaName"));
            info.setLastUpdateTime(optString(dealCord, "lastUpdateTime"));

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

        JSONObject bodyJson = json.getJSONObject("bd");

        // data may be an array or a single object; either way the records go into the same list,
        // and anything else leaves it empty.
        if (bodyJson != null && bodyJson.has("data")) {
            Object obj = bodyJson.get("data");
            if (obj != null && obj instanceof JSONArray) {
                JSONArray jsArry = (JSONArray) obj;
                int len = jsArry.length();
                for (int i = 0; i < len; i++) {
                    CityInfo info = fixButtons(jsArry.getJSONObject(i));
                    if (info != null) {
                        airportData.getCityInfos().add(info);
                    }
                }
            } else if (obj != null && obj instanceof JSONObject) {
                CityInfo info = fixButtons((JSONObject) obj);
                if (info != null) {
                    airportData.getCityInfos().add(info);
                }
            }
        }

        // Result data is set even when bd has no data, giving an empty CityAirport.
        getResult().setData(airportData);
    }

    /**
     * Missing keys and empty values both become "", so callers never see null from here.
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
