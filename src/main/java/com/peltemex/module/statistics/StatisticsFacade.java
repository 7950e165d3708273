/*
 * Static entry to the statistics pipeline. init passes the options to the StatisticsManager
 * singleton and keeps the app name and version. trackEvent rewrites the event name to carry a
 * lower-case "android." prefix before handing it to the manager.
 */
package com.peltemex.module.statistics;

import android.text.TextUtils;

import com.peltemex.module.tool.log.LoggerTool;

import java.util.Map;

/**
 * 对外的最终上传操作封装
 * */
public class StatisticsFacade {

    public static String appName = "";
    public static String appVersion = "";

    public static void init(StatisticsOptions options) {
        StatisticsManager.getInstance().init(options);
        appName = options.appName;
        appVersion = options.appVersion;
    }

    /**
     * 8 is the length of "android.", so "Android.hotel" becomes "hotel"; only one prefix is
     * removed.
     */
    private static String stripAndroidPrefix(String eventType) {
        if (!TextUtils.isEmpty(eventType)) {
            if (eventType.startsWith("android.") ||
                    eventType.startsWith("Android.")) {
                eventType = eventType.substring(8);
            }
        }
        LoggerTool.d(eventType);
        return eventType;
    }

    /**
     * @param eventType 事件类型
     * @param attributes 业务字段  Key-Value
     * */
    public static void trackEvent(String eventType, Map<String, String> attributes){
        if (TextUtils.isEmpty(eventType))return;

        // For example, "Android.open" and "open" both become "android.open".
        eventType = String.format("%s.%s", "android", stripAndroidPrefix(eventType));
        StatisticsManager.getInstance().trackEvent(eventType,attributes);
    }

    public static void flush(){
        StatisticsManager.getInstance().flush();
    }
}
