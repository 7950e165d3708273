/*
 * Filters event names for statistics: mAllEvent lists allowed names and mExcludeEvent maps keys to
 * comma-separated names to drop. init removes the names stored under "7.9.4" from mAllEvent in
 * place, so exclusions apply only after init has run. isEventAvailable then checks membership,
 * also accepting names that carry an "android." prefix.
 */
package com.hb.module.config.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class StatisticsEventConfig {
    @SerializedName("allEvent")
    private ArrayList<String> mAllEvent;
    @SerializedName("excludeEvent")
    private HashMap<String, String> mExcludeEvent;


    public ArrayList<String> getAllEvent() {
        return mAllEvent;
    }

    public HashMap<String, String> getExcludeEvent() {
        return mExcludeEvent;
    }

    /**
     * 初始化，如果设置了排除事件则对事件集合进行相应的排除
     * 如mAllEvent= [92,93,98]
     * mExcludeEvent=[7.9.4:98]
     * 则可用的事件是【92，93】
     */
    public void init() {
        if (mExcludeEvent == null || mExcludeEvent.size() == 0)
            return;
        if (mAllEvent == null || mAllEvent.size() == 0)
            return;
        try {
            String event = MapUtil.getStringValue(mExcludeEvent, "7.9.4");
            if (TextUtils.isEmpty(event))
                return;
            // No trimming is done: "98, 93" yields "98" and " 93", and only "98" can match.
            String[] events = event.split(",");
            if (events == null || events.length == 0)
                return;
            int length = events.length;
            for (int i = 0; i < length; i++) {
                // remove(Object) drops only the first equal element, so a name listed twice in
                // mAllEvent stays once; any exception ends the loop silently, keeping removals
                // already made.
                if (mAllEvent.contains(events[i]))
                    mAllEvent.remove(events[i]);
            }
        } catch (Exception e) {
        }
    }

    public boolean isEventAvailable(String event) {
        if (mAllEvent == null || mAllEvent.size() == 0 || TextUtils.isEmpty(event))
            return false;
        if (mAllEvent.contains(event))
            return true;
        if (event.startsWith("android.")) {
            // Only the prefix is stripped, so "android.92" becomes "92"; the pattern is a regex,
            // but since the string starts with "android." its first match is that prefix.
            String shortName = event.replaceFirst("android.", "");
            return mAllEvent.contains(shortName);
        }
        return false;
    }

    public void setAllEvent(ArrayList<String> allEvent) {
        mAllEvent = allEvent;
    }

    public void setExcludeEvent(HashMap<String, String> excludeEvent) {
        mExcludeEvent = excludeEvent;
    }
}
