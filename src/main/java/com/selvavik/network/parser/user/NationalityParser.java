/*
 * Reads bd.data, an array or a single object, into the nationality list of one UpdateInfo, mapping
 * each record with toNationality. The UpdateInfo is a field kept for the parser's life, so
 * repeated parseData calls append to the same list. The result is set whenever bd is present and
 * no entry throws.
 */
package com.selvavik.network.parser.user;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.general.Nationality;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.common.tool.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家数据
 *
 */
public class NationalityParser extends DefaultJsonParser<UpdateInfo> {

    private UpdateInfo updateInfo = new UpdateInfo();

    public NationalityParser(Class<UpdateInfo> c) {
        super(new GsonBuilder(), c);
    }

    /**
     * Maps one country record; missing keys become whatever JsonUtil.optString returns for them.
     */
    private Nationality toNationality(final JSONObject jsonObject) {
        Nationality info = null;
        try {
            // The record exists before any field is read and the catch is empty, so a failure in
            // any setter still returns the partly filled record, which is then added. Null comes
            // back only if construction itself fails.
            info = new Nationality();

            info.setId(JsonUtil.optString(jsonObject, "id"));
            info.setN(JsonUtil.optString(jsonObject, "name"));
            info.setE(JsonUtil.optString(jsonObject, "en"));
            info.setP(JsonUtil.optString(jsonObject, "pinyin"));
            info.setJ(JsonUtil.optString(jsonObject, "jianpin"));
            info.setH(JsonUtil.optString(jsonObject, "hot"));
            info.setO(JsonUtil.optString(jsonObject, "sort"));
            info.setCod(JsonUtil.optString(jsonObject, "code"));
            info.setCod3(JsonUtil.optString(jsonObject, "code3"));
            info.setPhonecode(JsonUtil.optString(jsonObject, "phonecode"));
            info.setSendphone(JsonUtil.optString(jsonObject, "sendphone"));
            info.setLoginphone(JsonUtil.optString(jsonObject, "loginphone"));
        } catch (Exception e) {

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

        // getJSONObject throws if bd is not an object; the exception leaves parseData and no
        // result is set.
        JSONObject bodyJson = json.getJSONObject("bd");

        // data may be an array or a single object; both forms add to the same nationality list.
        if (bodyJson != null && bodyJson.has("data")) {
            Object obj = bodyJson.get("data");
            if (obj != null && obj instanceof JSONArray) {
                JSONArray jsArry = (JSONArray) obj;
                // getJSONObject throws on a non-object entry, which leaves parseData with the
                // earlier records already added to updateInfo but no result set.
                for (int i = 0; i < jsArry.length(); i++) {
                    Nationality info = toNationality(jsArry.getJSONObject(i));
                    if (info != null) {
                        updateInfo.getListNationalities().add(info);
                    }
                }
            } else if (obj != null && obj instanceof JSONObject) {
                Nationality info = toNationality((JSONObject) obj);
                if (info != null) {
                    updateInfo.getListNationalities().add(info);
                }
            }
        }

        // Set even when bd has no data, giving an UpdateInfo with an empty list.
        getResult().setData(updateInfo);
    }
}
