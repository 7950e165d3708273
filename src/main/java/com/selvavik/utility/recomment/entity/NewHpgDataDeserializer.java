/*
 * Turns a JSON object into a NewHpgData by walking its top-level entries. The scalar fields
 * status, total and cost are copied as strings, and jump is mapped onto ReCommentJump. The "datas"
 * array goes through getDataList, which calls getTypeItem on each element to choose a concrete
 * TypeMarker class from the element's "type" string. Elements that cannot be typed or parsed are
 * dropped rather than failing the whole result. Unrecognised top-level keys are only logged.
 */
package com.selvavik.utility.recomment.entity;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.utility.recomment.entity.type.TypeAd;
import com.selvavik.utility.recomment.entity.type.TypeBattle;
import com.selvavik.utility.recomment.entity.type.TypeCheap;
import com.selvavik.utility.recomment.entity.type.TypeCommon;
import com.selvavik.utility.recomment.entity.type.TypeMarker;
import com.selvavik.utility.recomment.entity.type.TypeOrder;
import com.selvavik.utility.recomment.entity.type.TypeRegion;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

@Keep
public class NewHpgDataDeserializer implements JsonDeserializer<NewHpgData> {

    /**
     * Builds the typed item list for the "datas" entry, so the result is never null. If the entry
     * is not an array the list is empty, and any element for which getTypeItem returns null is
     * skipped. For example, three elements with types "order", "unknown" and "ad" give a two-item
     * list.
     */
    private ArrayList<TypeMarker> getDataList(@NonNull Map.Entry<String, JsonElement> dataEntry) {
        ArrayList<TypeMarker> list = new ArrayList<>();
        JsonArray typesJsonArray = JsonUtil.entryToJsonArray(dataEntry);
        if (typesJsonArray == null) {
            return list;
        }
        for (JsonElement typesJsonElement : typesJsonArray) {
            TypeMarker typeItem = getTypeItem(typesJsonElement);
            if (typeItem == null) {
                continue;
            }
            list.add(typeItem);
        }
        return list;
    }

    /**
     * Returns null, rather than throwing, when the element is not an object, has an empty or
     * missing "type", names a type not handled below, or fails to parse.
     */
    private TypeMarker getTypeItem(JsonElement jsonElement) {
        JsonObject element = JsonUtil.asJsonObject(jsonElement);
        if (element == null) {
            return null;
        }
        String type = JsonUtil.getFirstString(element, "type");
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        Class aClass = null;
        // Only these six "type" values are accepted, and each picks one concrete class. For
        // example, {"type":"cheap",...} is parsed as TypeCheap, while "Cheap" matches nothing
        // because the comparison is case-sensitive.
        switch (type) {
            case "order": {
                aClass = TypeOrder.class;
            }
            break;
            case "cheap": {
                aClass = TypeCheap.class;
            }
            break;
            case "common": {
                aClass = TypeCommon.class;
            }
            break;
            case "battle": {
                aClass = TypeBattle.class;
            }
            break;
            case "ad": {
                aClass = TypeAd.class;
            }
            break;
            case "region": {
                aClass = TypeRegion.class;
            }
            break;
        }
        // An unknown type leaves aClass unset, so the element is discarded here.
        if (aClass == null) {
            return null;
        }
        // The whole element is re-serialised and parsed into the chosen class, so every field of
        // the element, not just "type", reaches the typed item. A parse failure or failed cast is
        // caught, printed, and turned into null so that one bad element does not lose the rest of
        // the list.
        try {
            return (TypeMarker) JsonUtil.fromJson(jsonElement.toString(), aClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the root is not a JSON object. Otherwise it returns a NewHpgData in which
     * absent keys keep the field defaults of a freshly constructed instance.
     */
    @Override
    public NewHpgData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        NewHpgData result = new NewHpgData();
        JsonObject dataObject = JsonUtil.asJsonObject(json);
        if (dataObject == null) {
            return null;
        }
        Set<Map.Entry<String, JsonElement>> entries = dataObject.entrySet();
        // Keys are matched exactly and can come in any order, because each case sets an
        // independent field.
        for (Map.Entry<String, JsonElement> entry : entries) {
            switch (entry.getKey()) {
                case "status":
                    result.status = JsonUtil.getEntryString(entry);
                    break;
                case "total":
                    result.total = JsonUtil.getEntryString(entry);
                    break;
                case "cost":
                    result.cost = JsonUtil.getEntryString(entry);
                    break;
                case "jump":
                    result.jump = JsonUtil.entryToObject(entry, ReCommentJump.class);
                    break;
                case "datas":
                    result.datas = getDataList(entry);
                    break;
                // Unhandled keys are logged with their JSON value and otherwise ignored, so new
                // server fields do not break parsing.
                default:
                    LoggerTool.e("未解析 name:%s value:%s", entry.getKey(), JsonUtil.entryToJson(entry));
                    break;

            }
        }
        return result;
    }
}
