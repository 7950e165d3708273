/*
 * Gson deserializer that builds an Advertising by walking each key of a JSON object. Several alias
 * keys can feed one field, for example h, high and height all set the height. Nested values go to
 * private helpers that build banner items, wheel style, close reasons, close-button style, flow
 * rule and close-panel style. Keys are applied in the object's iteration order, so when two
 * aliases both appear the later one wins. Unknown keys are logged and skipped, and input that is
 * not an object yields null.
 */
package com.hb.module.core.ad.entity;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hb.module.core.ad.entity.bean.AdWheelStyle;
import com.hb.module.core.ad.entity.bean.CloseBtnStyle;
import com.hb.module.core.ad.entity.bean.ClosePanelStyle;
import com.hb.module.core.ad.entity.bean.CloseReason;
import com.hb.module.core.ad.entity.bean.FlowRule;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.tool.log.LoggerTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Keep stops code shrinking from removing or renaming the class, so Gson can still reach the
 * registered deserializer.
 */
@Keep
public class AdJsonDeserializer implements JsonDeserializer<Advertising>
{
    /**
     * Builds one banner item per object in the entry's array and skips elements that are not
     * objects. It returns an empty list rather than null when the entry does not convert to an
     * array.
     */
    private ArrayList<AdvertisingBannerItem> getBannerList(@NonNull Map.Entry<String, JsonElement> entry)
    {
        ArrayList<AdvertisingBannerItem> bannerItems = new ArrayList<>();

        JsonArray array = JsonUtil.entryToJsonArray(entry);

        if (array == null)
        {
            return bannerItems;
        }

        for (JsonElement jsonElement : array)
        {
            JsonObject object = JsonUtil.asJsonObject(jsonElement);

            if (object == null)
            {
                continue;
            }

            AdvertisingBannerItem bannerItem = new AdvertisingBannerItem();

            // The id and image URL lookups are each given two alternate key names; every other
            // field is read from a single key.
            bannerItem.setId(JsonUtil.getFirstString(object, "id", "adid"));
            bannerItem.setMediaId(JsonUtil.getFirstString(object, "mediaId"));
            bannerItem.setImageUrl(JsonUtil.getFirstString(object, "url", "imageUrl"));
            bannerItem.setJumpUrl(JsonUtil.getFirstString(object, "jumpUrl"));
            bannerItem.setIndex(JsonUtil.getFirstString(object, "index"));
            bannerItem.setOuterTongjiUrl(JsonUtil.getFirstString(object, "otmUrl"));
            // Tracking URLs are read as string lists, since one ad can carry several tracking
            // addresses.
            bannerItem.setClickTrackingUrl(JsonUtil.getStringList(object, "clickTrackingUrl"));
            bannerItem.setExposeTrackingUrl(JsonUtil.getStringList(object, "exposeTrackingUrl"));

            bannerItems.add(bannerItem);
        }

        return bannerItems;
    }

    /**
     * 解析banner轮播图样式
     */
    private AdWheelStyle getWheelStyle(@NonNull Map.Entry<String, JsonElement> entry)
    {
        AdWheelStyle adWheelStyle = new AdWheelStyle();

        JsonObject object = JsonUtil.entryToJsonObject(entry);

        if (object == null)
        {
            return adWheelStyle;
        }

        adWheelStyle.setShowPageControl(JsonUtil.getFirstString(object, "showpagecontrol"));
        adWheelStyle.setPageControlAlign(JsonUtil.getFirstString(object, "pagecontrolalign"));
        // The loop interval is read as an int, while the other two style fields stay strings.
        adWheelStyle.setLoopInterval(JsonUtil.getFirstInt(object, "loopinterval"));

        return adWheelStyle;
    }

    /**
     * 关闭按钮理由
     */
    private ArrayList<CloseReason> getCloseReason(@NonNull Map.Entry<String, JsonElement> entry)
    {
        ArrayList<CloseReason> closeReasons = new ArrayList<>();

        JsonArray array = JsonUtil.entryToJsonArray(entry);

        if (array == null)
        {
            return closeReasons;
        }

        for (JsonElement jsonElement : array)
        {
            JsonObject object = JsonUtil.asJsonObject(jsonElement);

            if (object == null)
            {
                continue;
            }

            CloseReason item = new CloseReason();

            item.setId(JsonUtil.getFirstString(object, "id"));
            item.setCt(JsonUtil.getFirstString(object, "ct"));

            closeReasons.add(item);
        }
        return closeReasons;
    }

    /**
     * 解析关闭按钮样式
     */
    private CloseBtnStyle getCloseBtnStyle(@NonNull Map.Entry<String, JsonElement> entry)
    {
        CloseBtnStyle style = new CloseBtnStyle();

        JsonObject object = JsonUtil.entryToJsonObject(entry);

        if (object == null)
        {
            return style;
        }

        style.setBorderColor(JsonUtil.getFirstString(object, "borderColor"));
        style.setFontColor(JsonUtil.getFirstString(object, "fontColor"));

        return style;
    }

    /**
     * 控制规则
     */
    private FlowRule getFlowRule(@NonNull Map.Entry<String, JsonElement> entry)
    {
        FlowRule rule = new FlowRule();

        JsonObject object = JsonUtil.entryToJsonObject(entry);

        if (object == null)
        {
            return rule;
        }

        rule.setEmptyShow(JsonUtil.getFirstInt(object, "emptyShow"));
        rule.setIndex(JsonUtil.getFirstInt(object, "index"));
        rule.setLeast(JsonUtil.getFirstInt(object, "least"));
        rule.setRandom(JsonUtil.getFirstString(object, "random"));
        rule.setVertical(JsonUtil.getFirstString(object, "vertical"));

        return rule;
    }

    /**
     * Copies the panel title and the cancel and OK button texts as strings; a non-object entry
     * gives an empty style.
     */
    private ClosePanelStyle getClosePanelStyle(@NonNull Map.Entry<String, JsonElement> entry)
    {
        ClosePanelStyle style = new ClosePanelStyle();

        JsonObject object = JsonUtil.entryToJsonObject(entry);

        if (object == null)
        {
            return style;
        }

        style.setTitle(JsonUtil.getFirstString(object, "title"));
        style.setCancelbtn(JsonUtil.getFirstString(object, "cancelbtn"));
        style.setOkbtn(JsonUtil.getFirstString(object, "okbtn"));

        return style;
    }

    @Override
    public Advertising deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        Advertising advertising = new Advertising();

        JsonObject object = JsonUtil.asJsonObject(json);

        // The fresh Advertising is discarded, and null is returned to Gson for input that is not
        // an object.
        if (object == null)
        {
            return null;
        }

        Set<Map.Entry<String, JsonElement>> entries = object.entrySet();

        Iterator<Map.Entry<String, JsonElement>> it = entries.iterator();

        while (it.hasNext())
        {
            Map.Entry<String, JsonElement> entry = it.next();

            switch (entry.getKey())
            {
                case "id":
                {
                    advertising.setId(JsonUtil.getEntryString(entry));
                    break;
                }
                case "time":
                // Both keys write the same field, so whichever of them comes later in the object
                // wins.
                case "closeTime":
                {
                    advertising.setTime(JsonUtil.getEntryString(entry));
                    break;
                }
                case "close":
                {
                    advertising.setClose(JsonUtil.getEntryString(entry));
                    break;
                }
                case "count":
                {
                    advertising.setCount(JsonUtil.getEntryString(entry));
                    break;
                }
                case "h":
                case "high":
                case "height":
                {
                    advertising.setHeight(JsonUtil.getEntryString(entry));
                    break;
                }
                case "w":
                case "width":
                {
                    advertising.setWidth(JsonUtil.getEntryString(entry));
                    break;
                }
                case "url":
                {
                    advertising.setUrl(JsonUtil.getEntryString(entry));
                    break;
                }
                case "html":
                {
                    advertising.setHtml(JsonUtil.getEntryString(entry));
                    break;
                }
                case "type":
                {
                    advertising.setType(JsonUtil.getEntryString(entry));
                    break;
                }
                case "clickTrackingUrl":
                {
                    advertising.setClickTrackingUrl(JsonUtil.entryToStringList(entry));
                    break;
                }
                case "exposeTrackingUrl":
                {
                    advertising.setExposeTrackingUrl(JsonUtil.entryToStringList(entry));
                    break;
                }
                // Each of these four keys replaces the whole banner list rather than adding to it.
                case "detail":
                case "ad":
                case "adItem":
                case "adBannerList":
                {
                    advertising.setAdBannerList(getBannerList(entry));
                    break;
                }
                case "style":
                {
                    // Replaces the style object, so page-control values set earlier by the flat
                    // keys below are lost if "style" comes after them.
                    advertising.setStyle(getWheelStyle(entry));
                    break;
                }
                case "showpagecontrol":
                {
                    // The flat page-control keys write into the current style object instead of
                    // creating a new one.
                    advertising.getStyle().setShowPageControl(JsonUtil.getEntryString(entry));
                    break;
                }
                case "pagecontrolalign":
                {
                    advertising.getStyle().setPageControlAlign(JsonUtil.getEntryString(entry));
                    break;
                }
                case "loopinterval":
                {
                    // Unlike the other branches, the int is read from the element's value directly
                    // rather than through an entry helper.
                    advertising.getStyle().setLoopInterval(JsonUtil.getElementInt(entry.getValue()));
                    break;
                }
                case "closeBtnText":
                {
                    advertising.setCloseBtnText(JsonUtil.getEntryString(entry));
                    break;
                }
                case "closeBtnPosition":
                {
                    advertising.setCloseBtnPosition(JsonUtil.getEntryString(entry));
                    break;
                }
                case "closeReason":
                {
                    advertising.setCloseReason(getCloseReason(entry));
                    break;
                }

                case "closeBtnStyle":
                {
                    advertising.setCloseBtnStyle(getCloseBtnStyle(entry));
                    break;
                }

                case "flowRule":
                {
                    advertising.setFlowRule(getFlowRule(entry));
                    break;
                }
                case "closePanelStyle":
                {
                    advertising.setClosePanelStyle(getClosePanelStyle(entry));
                    break;
                }
                case "openafter":
                {
                    advertising.setOpenafter(JsonUtil.getEntryString(entry));
                    break;
                }
                case "isShowOutSdk":
                {
                    advertising.setIsShowOutSdk(JsonUtil.getEntryString(entry));
                    break;
                }
                default:
                {
                    // Logging does not stop the loop; the unknown key is dropped and parsing goes
                    // on with the next key.
                    LoggerTool.e("未解析 name:%s value:%s", entry.getKey(), JsonUtil.getEntryString(entry));
                }
            }
        }

        return advertising;
    }
}
