/*
 * Holds Chinese calendar reference tables and looks up solar-calendar festival names by month and
 * day. A static initializer runs once at class load and copies SOLAR_FESTIVAL_ARR into
 * FESTIVAL_MAP, keyed by the four-digit "MMdd" text before each comma. getFestivalName rebuilds
 * that key from its arguments and returns the stored name, or an empty string when the date has no
 * entry.
 */
package com.peltemex.common.tool.date;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;

public class FestivalUtils {
    /**
     * 节日
     */
    private static final HashMap<String, String> FESTIVAL_MAP = new HashMap<>();

    /**
     * 农历月份名称
     */
    private static final String[] LUNAR_YEARS = new String[]{"", "正", "二", "三",
            "四", "五", "六", "七", "八", "九", "十", "十一", "十二",};

    /**
     * Ten entries here; EARTHLY_BRANCHES and ZODIAC below each hold twelve, and SOLAR_TERMS holds
     * twenty-four.
     */
    private static final String[] HEAVENLY_STEMS = new String[]{"甲", "乙", "丙",
            "丁", "戊", "己", "庚", "辛", "壬", "癸",};

    private static final String[] EARTHLY_BRANCHES = new String[]{"子", "丑", "寅",
            "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马",
            "羊", "猴", "鸡", "狗", "猪"};

    /**
     * 节气
     */
    private static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分",
            "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
            "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};

    /**
     * Each entry is an eight-digit yyyyMMdd date, a comma, and a one-character flag, the same
     * comma-separated shape as the festival tables.
     */
    private static final String[] WORKDAY_ARR = new String[]{
            "20140406,休", "20160407,休", "20140502,休", "20140503,休",
            "20140531,休", "20140601,休", "20140906,休", "20140907,休",
            "20141002,休", "20141003,休", "20141004,休", "20141005,休",
            "20141006,休", "20141007,休", "20150102,休", "20150103,休",
            "20150104,班", "20150215,班", "20150228,班", "20150404,休",
            "20150406,休", "20150502,休", "20150503,休", "20150621,休",
            "20150622,休", "20150926,休", "20150928,休", "20151002,休",
            "20151005,休", "20151006,休", "20151007,休", "20160102,休",
            "20160103,休"
    };// 周六日节或者周六日别的日子

    /**
     * 传统节日（农历）
     */
    private static final String[] LUNAR_FESTIVAL_ARR = new String[]{"0101,春节",
            "0115,元宵节", "0505,端午节", "0707,七夕", "0815,中秋节", "0909,重阳节",
            "1208,腊八节", "1223,小年", "1230,除夕"};
    /**
     * 时区
     */
    private static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
    /**
     * 阳历节日
     */
    private static final String[] SOLAR_FESTIVAL_ARR = new String[]{"0101,元旦",
            "0214,情人节", "0308,妇女节", "0401,愚人节", "0501,劳动节",
            "0504,青年节", "0512,护士节", "0601,儿童节", "0701,建党节",
            "0801,建军节", "0910,教师节", "1001,国庆节", "1225,圣诞节"};

    static {

        for (String festivalName : SOLAR_FESTIVAL_ARR) {
            // Each entry is split at its comma into key and name; a repeated key would overwrite
            // the earlier name.
            String[] festivalArr = festivalName.split(",");
            FESTIVAL_MAP.put(festivalArr[0], festivalArr[1]);
        }

    }

    private static final SimpleDateFormat fullDateFormat = new SimpleDateFormat(
            "yyyy年MM月dd日 EEEEE");

    /**
     * month is 1-based here to match keys like "1001"; e.g. (2024, 5, 4) builds "0504", and only
     * month and day form the key.
     */
    public static String getFestivalName(int year, int month, int day) {

        String m = String.valueOf(month);

        if (m.length() == 1) {
            m = "0" + m;
        }

        String d = String.valueOf(day);
        if (d.length() == 1) {
            d = "0" + d;
        }

        // A date without an entry returns "" rather than null.
        String name = FESTIVAL_MAP.get(m + d);
        return name == null ? "" : name;

    }

}
